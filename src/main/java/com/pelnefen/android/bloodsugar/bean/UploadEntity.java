/*
 * Upload response with a string code and a string message. data wraps the uploaded file's imageUrl
 * and may be null. Every field is exposed through a getter only, with no setter.
 */
package com.pelnefen.android.bloodsugar.bean;

/**
 * 文件上传结果：code 为 "000000" 或 "200" 时 data.imageUrl 为文件地址
 */
public class UploadEntity {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() { return code; }

    public String getMessage() { return message; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private String imageUrl;

        public String getImageUrl() { return imageUrl; }
    }
}
