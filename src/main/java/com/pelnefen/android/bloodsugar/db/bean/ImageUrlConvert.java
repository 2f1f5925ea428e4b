/*
 * Converts a List<ImageUrl> to one JSON string for a database column and back, using Gson inside
 * greenDAO's PropertyConverter.
 */
package com.pelnefen.android.bloodsugar.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ImageUrlConvert implements PropertyConverter<List<ImageUrl>, String> {


    @Override
    public List<ImageUrl> convertToEntityProperty(String databaseValue) {
        // The TypeToken keeps the element type, so Gson builds ImageUrl objects; "[]" gives an
        // empty list.
        return new Gson().fromJson(databaseValue, new TypeToken<List<ImageUrl>>(){}.getType());
    }

    @Override
    public String convertToDatabaseValue(List<ImageUrl> entityProperty) {
        // A null list is written as "null", which reads back as null.
        return new Gson().toJson(entityProperty);
    }
}
