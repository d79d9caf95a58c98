/*
 * Holds a three-part version number of release, sub-release and revision. It prints as dotted
 * text, compares by value, and can be ordered with isMajor.
 */
package com.telnerix.util;

/**
 * Container for keeping track of EDGAR version information
 */
public class EdgarVersion
{
    /**
     * The no-argument constructor leaves these at zero, so such a version prints as "0.0.0".
     */
    private short releaseNumber = 0;
    private short subReleaseNumber = 0;
    private short revisionNumber = 0;

    public EdgarVersion()
    {
    }

    /**
     *
     * @param releaseNumber         major version number
     * @param subReleaseNumber      minor version number
     * @param revisionNumber        sub-minor version number
     */
    public EdgarVersion(short releaseNumber, short subReleaseNumber, short revisionNumber)
    {
        this.releaseNumber = releaseNumber;
        this.subReleaseNumber = subReleaseNumber;
        this.revisionNumber = revisionNumber;
    }

    // return version info in release.subRelease.revision format
    @Override
    public String toString() { return Short.toString(releaseNumber) + '.' + Short.toString(subReleaseNumber) +
                               '.' + Short.toString(revisionNumber); }

    /**
     * Return whether the first version is a higher version than the second version
     *
     * @param version1      the first version to compare
     * @param version2      the second version to compare
     *
     * @return              true if version1 is a higher version than version2
     */
    public static boolean isMajor(EdgarVersion version1, EdgarVersion version2)
    {
        // Compares part by part from most to least significant and decides at the first
        // difference. 2.0.0 against 1.9.9 is true at release, 1.3.0 against 1.2.9 is true at
        // sub-release, and equal versions return false.
        if (version1.getReleaseNumber() > version2.getReleaseNumber())
            return true;
        else if (version1.getReleaseNumber() == version2.getReleaseNumber())
        {
            if (version1.getSubReleaseNumber() > version2.getSubReleaseNumber())
                return true;
            else if (version1.getSubReleaseNumber() == version2.getSubReleaseNumber())
            {
                if (version1.getRevisionNumber() > version2.getRevisionNumber())
                    return true;
            }
        }

        return false;
    }

    @Override
        public boolean equals(Object anObject)
     {
        // A null or non-EdgarVersion argument fails instanceof and gives false.
        if (anObject instanceof EdgarVersion)
        {
            EdgarVersion otherVersion = (EdgarVersion)anObject;
            // All three parts must match, so 1.2.3 equals only another 1.2.3.
            return ((this.releaseNumber == otherVersion.releaseNumber) &&
                   (this.subReleaseNumber == otherVersion.subReleaseNumber) &&
                    (this.revisionNumber == otherVersion.revisionNumber));
        }
        else
            return false;
     }

    /**
     * These getters expose the parts that isMajor compares.
     */
    public short getReleaseNumber()         { return releaseNumber; }
    public short getSubReleaseNumber()      { return subReleaseNumber; }
    public short getRevisionNumber()        { return revisionNumber; }
}
