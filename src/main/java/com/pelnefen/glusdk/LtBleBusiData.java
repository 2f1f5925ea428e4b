/*
 * Splits a BLE payload into fixed 6-byte records, decoding each record's index, package number,
 * current and electricity. The command and the whole raw array are kept alongside.
 */
package com.pelnefen.glusdk;

import java.util.LinkedList;
import java.util.List;

//此对像可确认从数据的对应关系
public class LtBleBusiData {
    public List<DataObj> listObj = new LinkedList<>();
    public byte cmd;
    public byte oriData[];
    public class DataObj{
        public byte index;
        public int pkgNo;
        public int current;
        public int electricity;
    }
    public static final int GLU_BLE_SUB_DATA_LEN = 6;

    /**
     * Parsing starts at f1dataFlgPos in _data and covers _dataLen bytes; oriData holds the same
     * array reference.
     */
    public LtBleBusiData(byte _cmd,int f1dataFlgPos,byte _dataLen,byte[] _data) {
        cmd = _cmd;
        initObjs(f1dataFlgPos, _dataLen,_data);
        oriData = _data;
    }

    /**
     * Steps through the payload 6 bytes at a time while length remains. A trailing record shorter
     * than 6 bytes is still added with only its present fields set. For example, length 8 gives
     * one full record and one holding only the index and the low package byte.
     */
    private void initObjs(int dataPos,int dataLen,byte[] _data ){
        listObj.clear();
        while(dataLen > 0 ){
            DataObj dtObj = initObj(dataPos,dataLen,_data);
            listObj.add(dtObj);
            dataLen -= GLU_BLE_SUB_DATA_LEN;
            dataPos += GLU_BLE_SUB_DATA_LEN;
        }
    }

    /**
     * Package number and current are two bytes each, low byte first; electricity is read as a
     * signed byte. initObjs only calls this with a positive length, so the null return never
     * reaches the list.
     */
    private DataObj initObj(int dataPos,int dataLen,byte[] _data){
        if(dataLen <= 0){
            return null;
        }
        DataObj ret = new DataObj();
        ret.index =_data[dataPos];
        if(dataLen > 1){
            ret.pkgNo = _data[dataPos + 1] & 0xFF;
            if(dataLen > 2){
                ret.pkgNo += (_data[dataPos + 2]<< 8);
                if(dataLen > 3){
                    ret.current = _data[dataPos + 3] & 0xFF;
                    if(dataLen > 4){
                        ret.current += (_data[dataPos + 4]<< 8);
                        if(dataLen > 5) {
                            ret.electricity = _data[dataPos + 5];
                        }
                    }
                }
            }
        }
        return ret;
    }
}
