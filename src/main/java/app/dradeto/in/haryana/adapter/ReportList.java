/*
 * Plain holder for one report entry: a level, an int-named level value, a level count and a total,
 * all kept as strings.
 */
package app.dradeto.in.haryana.adapter;

public class ReportList {
    String Total,Level,Levelint,LevelCount;

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getLevelCount() {
        return LevelCount;
    }

    public void setLevelCount(String levelCount) {
        LevelCount = levelCount;
    }

    /**
     * Despite its name, Levelint is a String and is neither parsed nor checked.
     */
    public String getLevelint() {
        return Levelint;
    }

    public void setLevelint(String levelint) {
        Levelint = levelint;
    }

    /**
     * Total is set separately from LevelCount, and nothing here sums or compares them.
     */
    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }
}
