/*
 * Defines sixteen detector slots. Each slot's name and lower and upper bounds are copied at class
 * initialization from parallel arrays in EdgarConfig, at the index equal to its id. The bounds and
 * name are mutable, so every caller sharing a constant sees the same edits. getDetectorInfo maps a
 * numeric id back to its slot and falls back to the last one.
 */
package com.telnerix.util;

public enum DetectorInfo
{
    /**
     * Each of the three arrays needs at least sixteen entries; a shorter one makes enum
     * initialization fail with an error.
     */
    Detector0(0,  EdgarConfig.a$DetectorName[ 0], EdgarConfig.aiDetectorLower[ 0], EdgarConfig.aiDetectorUpper[ 0]),
    Detector1(1,  EdgarConfig.a$DetectorName[ 1], EdgarConfig.aiDetectorLower[ 1], EdgarConfig.aiDetectorUpper[ 1]),
    Detector2(2,  EdgarConfig.a$DetectorName[ 2], EdgarConfig.aiDetectorLower[ 2], EdgarConfig.aiDetectorUpper[ 2]),
    Detector3(3,  EdgarConfig.a$DetectorName[ 3], EdgarConfig.aiDetectorLower[ 3], EdgarConfig.aiDetectorUpper[ 3]),
    Detector4(4,  EdgarConfig.a$DetectorName[ 4], EdgarConfig.aiDetectorLower[ 4], EdgarConfig.aiDetectorUpper[ 4]),
    Detector5(5,  EdgarConfig.a$DetectorName[ 5], EdgarConfig.aiDetectorLower[ 5], EdgarConfig.aiDetectorUpper[ 5]),
    Detector6(6,  EdgarConfig.a$DetectorName[ 6], EdgarConfig.aiDetectorLower[ 6], EdgarConfig.aiDetectorUpper[ 6]),
    Detector7(7,  EdgarConfig.a$DetectorName[ 7], EdgarConfig.aiDetectorLower[ 7], EdgarConfig.aiDetectorUpper[ 7]),
    Detector8(8,  EdgarConfig.a$DetectorName[ 8], EdgarConfig.aiDetectorLower[ 8], EdgarConfig.aiDetectorUpper[ 8]),
    Detector9(9,  EdgarConfig.a$DetectorName[ 9], EdgarConfig.aiDetectorLower[ 9], EdgarConfig.aiDetectorUpper[ 9]),
    Detector10(10, EdgarConfig.a$DetectorName[10], EdgarConfig.aiDetectorLower[10], EdgarConfig.aiDetectorUpper[10]),
    Detector11(11, EdgarConfig.a$DetectorName[11], EdgarConfig.aiDetectorLower[11], EdgarConfig.aiDetectorUpper[11]),
    Detector12(12, EdgarConfig.a$DetectorName[12], EdgarConfig.aiDetectorLower[12], EdgarConfig.aiDetectorUpper[12]),
    Detector13(13, EdgarConfig.a$DetectorName[13], EdgarConfig.aiDetectorLower[13], EdgarConfig.aiDetectorUpper[13]),
    Detector14(14, EdgarConfig.a$DetectorName[14], EdgarConfig.aiDetectorLower[14], EdgarConfig.aiDetectorUpper[14]),
    Detector15(15, EdgarConfig.a$DetectorName[15], EdgarConfig.aiDetectorLower[15], EdgarConfig.aiDetectorUpper[15]);

    /**
     * Any id outside 0 to 15 resolves to this slot in getDetectorInfo.
     */
    private static final DetectorInfo UNKNOWN = DetectorInfo.Detector15;
    
    private final int id;
    private int iLower;
    private int iUpper;
    private String name;
    
    DetectorInfo(int id, String name,
                 int iLower, int iUpper)
    {
        this.id = id;
        this.name = name;
        this.iLower = iLower;
        this.iUpper = iUpper;
    }

    /**
     * Returns the id passed to the constructor, which here equals the ordinal.
     */
    public int getBits()
    {
        return id;
    }

    public int getLower()
    {
        return iLower;
    }

    /**
     * Changes the shared enum constant itself, not a copy, and does not write back to the
     * EdgarConfig arrays.
     */
    public void setLower(int iLower)
    {
        this.iLower = iLower;
    }

    public int getUpper()
    {
        return iUpper;
    }

    public void setUpper(int iUpper)
    {
        this.iUpper = iUpper;
    }

    public String getName$()
    {
        return name;
    }

    public void setName$(String name)
    {
        this.name = name;
    }

    /**
     * Equal bounds count as no range, so bounds 0 and 0 give "Unknown" while 100 and 200 give "100
     * - 200".
     */
    public String getRange$()
    {
        if (iLower == iUpper)
            return "Unknown";

        return String.format("%d - %d", iLower, iUpper);
    }

    /**
     * Scans all sixteen constants in order; an id such as 16 or -1 matches none and returns
     * Detector15.
     */
    public static DetectorInfo getDetectorInfo(int id)
    {
        for (DetectorInfo detectorInfo : values())
        {
            if (id == detectorInfo.getBits())
                return detectorInfo;
        }

        return UNKNOWN;
    }
}
