/*
 * Decodes a hex device record into a list of Bag objects, one per 3-minute current sample, with
 * reference glucose and event records attached. It then derives a glucose value for each bag from
 * its current. Parsing also sets StartDate from the record header. The tuning fields (method,
 * bounds, window and rate) are read only during GetBagList, so the setters must be called before
 * it. The bgdata list supplies events that are matched to bags by time.
 */
package com.pelnefen.glusdk.algorithm;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BagAnalyse {
    /**
     * hexstr is the whole record as hex text: characters 64-73 hold the start time, and data
     * records begin after the first 74 characters.
     */
    public BagAnalyse(List<BgData> data, String hexstr) {
        this.bgdata = data;
        this.hexArray = hexstr;
    }

    // k1,k2赋值方法，1为平均值法，2为递归法
    private float method = 2;
    // 下限
    private int lowerI = 10;
    // 上限
    private int highI = 1200;
    // 分钟间隔（奇数）
    private int minitus = 9;
    // 波动率
    private float rate = (float) 0.1;
    // 设备数据的十六进制字符串
    private String hexArray;
    // 起始时间
    public Date StartDate;
    // 传感数据对象
    private List<BgData> bgdata;

    //计算方法，1为平均值法，2为递归法
    public void setMethod(float method) {
        // Any value other than 2 makes I2Sg use only the earlier calibration bag when a bag lies
        // between two.
        this.method = method;
        return;
    }

    public void setLowerI(int lowerI) {
        // Current below lowerI is trimmed from the end of the list. Together with highI, it also
        // bounds the currents that make a reference reading valid.
        this.lowerI = lowerI;
        return;
    }

    public void setHighI(int highI) {
        this.highI = highI;
        return;
    }


    public void setMinitus(int minitus) {
        // CheckBgValid looks minitus / 3 bags to each side of a reference reading; with 9 that is
        // 3 bags, i.e. 9 minutes at 3-minute spacing.
        this.minitus = minitus;
        return;
    }


    // 波动率按百分数传入
    public void setRate(int irate) {
        // Percent to fraction: 15 becomes 0.15, the largest relative current change CheckBgValid
        // accepts.
        this.rate = irate / 100f;
        return;
    }

    public float ModifyI(int n, float In, float In_1) {
        // Adjusts raw current In at 1-based position n using the previous adjusted value In_1.
        // Values above 35 are lowered by 30. The first 180 positions are then scaled by 1 -
        // 0.09*(181-n)/180, which is 0.91 at n=1 and rises toward 1. A result below 20 is replaced
        // by In_1.
        float fIn = In;
        if ((fIn - 15) > 20) {
            fIn = fIn - 30;
        }
        // Example: In=100 at n=1 gives 70*0.91 = 63.7. At n=2 with In_1=63.7, it gives 70*0.9105 =
        // 63.735, which is within 10% and kept.
        if ((n >= 1) && (n <= 180)) {
            fIn = fIn * ((float) 1 - 0.09f * (float) (181 - n) / (float) 180);
        }
        if (fIn < 20) {
            fIn = In_1;
        } else {
            // From the second position on, the result is clamped to within 10% of In_1: with
            // In_1=50, a value of 60 becomes 55 and a value of 40 becomes 45.
            if (n > 1) {
                if (fIn - In_1 > 0) {
                    if (fIn - In_1 > 0.1 * In_1) {
                        fIn = (float) 1.1 * In_1;
                        return fIn;
                    }
                }
            }
            if (n > 1) {
                if (fIn - In_1 < 0) {
                    if (In_1 - fIn > 0.1 * In_1) {
                        fIn = (float) 0.9 * In_1;
                    }
                }
            }
        }
        return fIn;
    }

    private String GetBagElement(String be, int startIndex) {
        // Returns len hex characters starting at startIndex past the 74-character header. These
        // lengths equal how far Analyse1 advances for each record type. An unknown element name
        // leaves len 0 and returns an empty string. A record running past the end makes substring
        // throw.
        int len = 0;
        switch (be) {
            case "电流":
                len = 12 / 2;
                break;
            case "参比血糖":
                len = 12 / 2;
                break;
            case "饮食":
                len = 16 / 2;
                break;
            case "胰岛素":
                len = 16 / 2;
                break;
            case "药品":
                len = 16 / 2;
                break;
            case "锻炼活动":
                len = 8 / 2;
                break;
        }
        int begin = startIndex + 74;
        int end = startIndex + 74 + len;
        String retHexArray = hexArray.substring(begin, end);
        return retHexArray;
    }


    private void BagIModify(List<Bag> bags) {
        if (bags == null) {
            return;
        }
        if (bags.size() == 0) {
            return;
        }
        // Bags are removed from the end backwards until the first one with raw current at or above
        // lowerI; exceptions here are swallowed.
        try {
            // 去掉末尾电流低于下限的数据袋
            for (int j = bags.size() - 1; j >= 0; j--) {
                if (bags.get(j).OrginalI < this.lowerI)
                {
                    bags.remove(j);
                } else {
                    break;
                }
            }
        } catch (Exception ex) {
        }
        //针对电流进行人工干预
        for (int j = 0; j < bags.size(); j++) {
            if (j != 0) {
                bags.get(j).I = ModifyI(j + 1, bags.get(j).OrginalI, bags.get(j - 1).I);
            } else {
                bags.get(j).I = ModifyI(j + 1, bags.get(j).OrginalI, bags.get(j).OrginalI);
            }
        }
    }

    private void EventData2Bags(List<Bag> bags) {
        try {
            if (bags == null) {
                return;
            }
            if (bags.size() == 0) {
                return;
            }
            // Each event's time is parsed with this pattern and matched to the first bag whose
            // sgDate differs by less than 3 whole minutes. A time that fails to parse, or any
            // exception while matching, skips that event.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            for (int i = 0; i < bgdata.size(); i++) {
                Date eventDate;
                try {
                    eventDate = fmt.parse(bgdata.get(i).time);
                    for (int j = 0; j < bags.size(); j++) {
                        // The difference is truncated to seconds and then to minutes, so 179 s
                        // gives mid 2 and matches, while 180 s gives 3 and does not.
                        long r = Math.abs(bags.get(j).sgDate.getTime() - eventDate.getTime()) / 1000;
                        long mid = r / 60;
                        if (mid < 3) {
                            // A "deleted" event clears the reference glucose and all event objects
                            // on the matched bag and stops there.
                            if ("deleted".equals(bgdata.get(i).fflag)) {
                                bags.get(j).Bg = null;
                                bags.get(j).Exercise = null;
                                bags.get(j).Food = null;
                                bags.get(j).Insulin = null;
                                bags.get(j).Medical = null;
                                break;
                            } else {
                                bags.get(j).IsDriveBg = false;
                            }

                            // Only positive reference values and non-empty strings overwrite bag
                            // fields. Event objects are created on first use, so fields from
                            // several events can build up on one bag.
                            if (bgdata.get(i).cbxt > 0) {
                                bags.get(j).Bg = bgdata.get(i).cbxt;
                            }
                            if (!"".equals(bgdata.get(i).ysrl)) {
                                if (bags.get(j).Food == null) {
                                    bags.get(j).Food = new Food();
                                }
                                bags.get(j).Food.Value = bgdata.get(i).ysrl;
                            }
                            if (!"".equals(bgdata.get(i).jclb)) {
                                if (bags.get(j).Food == null) {
                                    bags.get(j).Food = new Food();
                                }
                                bags.get(j).Food.Type = bgdata.get(i).jclb;
                            }
                            if (!"".equals(bgdata.get(i).yds)) {
                                if (bags.get(j).Insulin == null) {
                                    bags.get(j).Insulin = new Insulin();
                                }
                                bags.get(j).Insulin.Value = bgdata.get(i).yds;
                            }
                            if (!"".equals(bgdata.get(i).qo)) {
                                if (bags.get(j).Medical == null) {
                                    bags.get(j).Medical = new Medical();
                                }
                                bags.get(j).Medical.Value = bgdata.get(i).qo;
                            }
                            if ("y".equals(bgdata.get(i).dl)) {
                                if (bags.get(j).Exercise == null) {
                                    bags.get(j).Exercise = new Exercise();
                                }
                            }
                            // Each event is applied to at most one bag.
                            break;
                        }
                    }
                } catch (Exception ex) {
                    continue;
                }
            }
        } catch (Exception ex) {

        }
    }

    //检测参比血糖数据有效性

    private void CheckBgValid(List<Bag> bags) {
        if (bags == null) {
            return;
        }
        if (bags.size() == 0) {
            return;
        }

        int preNum = minitus / 3;
        int aftNum = minitus / 3;
        for (int i = 0; i < bags.size(); i++) {
            if (bags.get(i).Bg != null) {
                float preI = bags.get(i).I;
                float aftI = bags.get(i).I;
                if (i >= preNum) {
                    preI = bags.get(i - preNum).I;
                }
                if (i + 1 + aftNum <= bags.size()) {
                    aftI = bags.get(i + aftNum).I;
                }
                if (Math.abs(1.0f * (aftI - preI) / aftI) <= rate) {
                    if ((preI >= this.lowerI) && (preI <= this.highI) && (aftI >= this.lowerI) && (aftI <= this.highI)) {
                        bags.get(i).BgValid = true;
                        continue;
                    }
                }
                // Bags with Bg that fail either test are marked invalid; bags without Bg are left
                // as they are.
                bags.get(i).BgValid = false;
            }
        }
    }

    //根据一个血袋获取它前后的传感校准血糖袋（或为1个或为2个）
    private List<Bag> GetKsBag(List<Bag> hasBgBags, Bag bag) {
        // Returns the calibration bags that bracket bag by time. If bag is at or before the first
        // one, that one is returned; if bag is strictly between two neighbours, both are returned;
        // if bag is after the last, the last is returned; on an equal time, the matching one is
        // returned. The search reads hasBgBags in list order, so it relies on them being ordered
        // by sgDate. An empty input gives an empty list.
        List<Bag> bags = new ArrayList<Bag>();
        if (hasBgBags == null) {
            return bags;
        }
        if (hasBgBags.size() == 0) {
            return bags;
        }
        for (int i = 0; i < hasBgBags.size(); i++) {
            if (bag.sgDate.getTime() <= hasBgBags.get(i).sgDate.getTime()) {
                bags.add(hasBgBags.get(i));
                break;
            }
            if (i < hasBgBags.size() - 1) {
                if ((bag.sgDate.getTime() > hasBgBags.get(i).sgDate.getTime())
                        && (bag.sgDate.getTime() < hasBgBags.get(i + 1).sgDate.getTime())) {
                    bags.add(hasBgBags.get(i));
                    bags.add(hasBgBags.get(i + 1));
                    break;
                }
            }
            if (bag.sgDate.getTime() > hasBgBags.get(hasBgBags.size() - 1).sgDate.getTime()) {
                bags.add(hasBgBags.get(hasBgBags.size() - 1));
                break;
            }
        }
        return bags;
    }

    private void I2Sg(List<Bag> bags) {
        if (bags == null) {
            return;
        }
        if (bags.size() == 0) {
            return;
        }

        float Kn;
        // Only bags with a reference value that CheckBgValid marked valid serve as calibration
        // points.
        List<Bag> hasBgBags = new ArrayList<Bag>();

        //Step1.获得有参比血糖并且行标准值的数据袋
        for (int i = 0; i < bags.size(); i++) {
            if (bags.get(i).Bg != null) {
                if (bags.get(i).BgValid) {
                    hasBgBags.add(bags.get(i));
                }
            }
        }
        //Step2.计算各个数据袋的Kn
        for (int k = 0; k < bags.size(); k++) {
            List<Bag> ksBag = GetKsBag(hasBgBags, bags.get(k));
            if (method == 2) {
                if (ksBag.size() == 1) {
                    Kn = ksBag.get(0).I / ksBag.get(0).Bg;
                    bags.get(k).Sg = bags.get(k).I / Kn;
                } else if (ksBag.size() == 2) {
                    float a = ksBag.get(1).I / ksBag.get(1).Bg;
                    float b = ksBag.get(0).I / ksBag.get(0).Bg;
                    // With two calibration bags, Kn is interpolated linearly by time. a1/b1 is the
                    // fraction elapsed since the earlier one and a2/b2 the fraction remaining.
                    // Millisecond differences are cut to whole seconds before dividing. Example:
                    // ratio 5 at minute 0, ratio 7 at minute 30, and a bag at minute 10 give
                    // 7*10/30 + 5*20/30 ≈ 5.67.
                    float a1 = (float) ((double) ((bags.get(k).sgDate.getTime() - ksBag.get(0).sgDate.getTime()) / 1000) / 60.0);
                    float b1 = (float) ((double) ((ksBag.get(1).sgDate.getTime() - ksBag.get(0).sgDate.getTime()) / 1000) / 60.0);
                    float a2 = (float) ((double) ((ksBag.get(1).sgDate.getTime() - bags.get(k).sgDate.getTime()) / 1000) / 60.0);
                    float b2 = (float) ((double) ((ksBag.get(1).sgDate.getTime() - ksBag.get(0).sgDate.getTime()) / 1000) / 60.0);
                    Kn = a * a1 / b1 + b * a2 / b2;
                    bags.get(k).Sg = bags.get(k).I / Kn;
                }
            } else {
                if (ksBag.size() == 1) {
                    Kn = ksBag.get(0).I / ksBag.get(0).Bg;
                    bags.get(k).Sg = bags.get(k).I / Kn;
                } else if (ksBag.size() == 2) {
                    //取前一个校准袋的Kn
                    Kn = ksBag.get(0).I / ksBag.get(0).Bg;
                    bags.get(k).Sg = bags.get(k).I / Kn;
                }
            }
        }
    }

    private List<Bag> Analyse1() {
        List<Bag> bags = new ArrayList<Bag>();
        String strTemp;
        boolean fg11 = false, fg10 = false, fg9 = false, fg8 = false, fg7 = false, fg6 = false;
        Bag bag = null;

        // Header characters 64-73 hold two-digit year (counted from 2000), month, day, hour and
        // minute, read as decimal. The deprecated Date constructor takes years since 1900 and a
        // zero-based month, so year digits 24 become 124 and month digits 03 become 2. Short or
        // non-decimal header text throws.
        int index = 64;
        StartDate = new Date(
                new BigInteger(this.hexArray.substring(index, index + 2), 10).intValue() + 2000 - 1900,
                new BigInteger(this.hexArray.substring(index + 2, index + 4), 10).intValue() - 1,
                new BigInteger(this.hexArray.substring(index + 4, index + 6), 10).intValue(),
                new BigInteger(this.hexArray.substring(index + 6, index + 8), 10).intValue(),
                new BigInteger(this.hexArray.substring(index + 8, index + 10), 10).intValue(), 0);

        // curIndex counts hex characters after the header. bagIndex counts current records only
        // and sets each bag's time.
        int curIndex = 0, bagIndex = -1;
        int bagDataLength = hexArray.length() - 74;

        // Records are recognised by their first character (4, 5 or 6) or by a two-character code;
        // an unrecognised code ends parsing.
        while (curIndex < (bagDataLength - 1)) {
            //以各条数据记录类型起始的编码HEX码进行区分各条数据记录。
            strTemp = hexArray.substring(curIndex + 74, curIndex + 74 + 2);
            String preTemp = strTemp.substring(0, 1);

            if (preTemp.equals("4")) {
                // A current record with fewer than 6 characters left is skipped without opening a
                // bag.
                if (curIndex + 6 > bagDataLength) {
                    curIndex += 6;
                    continue;
                }
                bagIndex++;
                // A new bag opens when no flag is set yet, or when the record's own flag is the
                // one set. Otherwise the record's values go into the current bag and the flags
                // stay unchanged. So once a current record has opened a bag, a following
                // reference, food, insulin, medicine or exercise record joins that bag, and the
                // next current record opens another.
                if ((fg11 || fg10 || fg9 || fg8 || fg7 || fg6) == false || fg11) {
                    bag = new Bag();
                    bags.add(bag);
                    fg11 = true;
                    fg6 = fg7 = fg8 = fg9 = fg10 = false;
                }

                // 添加 三分钟一个点取电流值
                bag.sgDate = new Date(StartDate.getTime() + bagIndex * 3 * 60 * 1000);
                bag.Index = bagIndex;

                String strI = GetBagElement("电流", curIndex);
                DataAnalyse tempIn = new DataAnalyse(strI);
                bag.OrginalI = tempIn.GetI();

                curIndex += 6;
            } else if (preTemp.equals("5")) {
                // Records starting with 5 or 6, and code D4, are stepped over without reading
                // data.
                curIndex += 4;
            } else if (preTemp.equals("6")) {
                curIndex += 12;
            } else if ((strTemp.equals("C0")) || (strTemp.equals("C1")) || (strTemp.equals("C2")) || (strTemp.equals("C3"))) {
                if ((fg11 || fg10 || fg9 || fg8 || fg7 || fg6) == false || fg10) {
                    bag = new Bag();
                    bags.add(bag);
                    fg10 = true;
                    fg6 = fg7 = fg8 = fg9 = fg11 = false;
                }
                strTemp = GetBagElement("参比血糖", curIndex);
                DataAnalyse tempDA = new DataAnalyse(strTemp);
                bag.Bg = tempDA.GetBg();
                curIndex += 6;
            } else if (strTemp.equals("C4")) {
                if ((fg11 || fg10 || fg9 || fg8 || fg7 || fg6) == false || fg9) {
                    bag = new Bag();
                    bags.add(bag);
                    fg9 = true;
                    fg6 = fg7 = fg8 = fg10 = fg11 = false;
                }
                strTemp = GetBagElement("饮食", curIndex);
                DataAnalyse tempDA = new DataAnalyse(strTemp);
                bag.Food = tempDA.GetFood();
                curIndex += 8;
            } else if (strTemp.equals("C8")) {
                if ((fg11 || fg10 || fg9 || fg8 || fg7 || fg6) == false || fg8) {
                    bag = new Bag();
                    bags.add(bag);
                    fg8 = true;
                    fg6 = fg7 = fg9 = fg10 = fg11 = false;
                }
                strTemp = GetBagElement("胰岛素", curIndex);
                DataAnalyse tempDA = new DataAnalyse(strTemp);
                bag.Insulin = tempDA.GetInsulin();
                curIndex += 8;
            } else if (strTemp.equals("CC")) {
                if ((fg11 || fg10 || fg9 || fg8 || fg7 || fg6) == false || fg7) {
                    bag = new Bag();
                    bags.add(bag);
                    fg7 = true;
                    fg6 = fg8 = fg9 = fg10 = fg11 = false;
                }
                strTemp = GetBagElement("药品", curIndex);
                DataAnalyse tempDA = new DataAnalyse(strTemp);
                bag.Medical = tempDA.GetMedical();
                curIndex += 8;
            } else if (strTemp.equals("D0")) {
                if ((fg11 || fg10 || fg9 || fg8 || fg7 || fg6) == false || fg6) {
                    bag = new Bag();
                    bags.add(bag);
                    fg6 = true;
                    fg7 = fg8 = fg9 = fg10 = fg11 = false;
                }
                strTemp = GetBagElement("锻炼活动", curIndex);
                DataAnalyse tempDA = new DataAnalyse(strTemp);
                bag.Exercise = tempDA.GetExercise();
                curIndex += 4;

            } else if (strTemp.equals("D4")) {
                curIndex += 8;
            } else {
                break;
            }
        }
        return bags;
    }

    //获取本血袋对象（里面已经添加好各项属性）
    public List<Bag> GetBagList() {
        // The steps must run in this order: trimming and smoothing set I, events add or clear
        // reference values, validity checks use the smoothed I, and conversion uses only bags
        // marked valid.
        List<Bag> templist = Analyse1();
        BagIModify(templist);
        EventData2Bags(templist);
        CheckBgValid(templist);
        I2Sg(templist);
        return templist;
    }

}
