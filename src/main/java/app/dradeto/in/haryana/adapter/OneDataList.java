/*
 * Plain holder for one row of a leaderboard report: a name, department, request and application
 * counts, within-time and not-within-time figures for closed and open cases, rejection and rating
 * figures, an index, a rank, three colour values and three codes. Every value is kept as a String
 * exactly as set, so counting, comparing or sorting needs parsing by the caller. Nothing here
 * links the fields, so totals and their parts may disagree.
 */
package app.dradeto.in.haryana.adapter;

public class OneDataList {
    /**
     * All fields are null until set; a rank of "10" sorts before "9" if compared as text, so
     * numeric ordering must parse first.
     */
    String Name, DepartmentName,ServiceCount,TotalRequests,TotalCompletedApplications,WithinTimeRTSCountClose,
            NotWithinTimeRTSCountClose,WithinTimeRTSClose,NotWithinTimeRTSClose,TotalUnderWayApplications,
            WithinTimeRTSCountOpen,NotWithinTimeRTSCountOpen,WithinTimeRTSOpen,NotWithinTimeRTS,
            NotWithinTimeRTSOpenLessThan7days,NotWithinTimeRTSOpenMoreThan7days,RejectionCount,
            RejectionPercentage,RatingCount,AverageRating,AverageRatingwithRatingCount,ServiceDeliverIndex,
            Rank,WithinRTSColor,NotWithinRTSColor,RatingColor,LessThan7DaysCount,MoreThan7DaysCount,
            DeptCode_New,DistrictCode_New,ServiceCode_New;

    /**
     * Accessors are plain get/set pairs named after their fields as they stand, with no validation
     * or conversion.
     */
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getServiceCount() {
        return ServiceCount;
    }

    public void setServiceCount(String serviceCount) {
        ServiceCount = serviceCount;
    }

    public String getTotalRequests() {
        return TotalRequests;
    }

    public void setTotalRequests(String totalRequests) {
        TotalRequests = totalRequests;
    }

    public String getTotalCompletedApplications() {
        return TotalCompletedApplications;
    }

    public void setTotalCompletedApplications(String totalCompletedApplications) {
        TotalCompletedApplications = totalCompletedApplications;
    }

    /**
     * The Close group holds a count and a separate figure for both the within-time and the
     * not-within-time case; each is stored on its own, so the caller keeps them consistent.
     */
    public String getWithinTimeRTSCountClose() {
        return WithinTimeRTSCountClose;
    }

    public void setWithinTimeRTSCountClose(String withinTimeRTSCountClose) {
        WithinTimeRTSCountClose = withinTimeRTSCountClose;
    }

    public String getNotWithinTimeRTSCountClose() {
        return NotWithinTimeRTSCountClose;
    }

    public void setNotWithinTimeRTSCountClose(String notWithinTimeRTSCountClose) {
        NotWithinTimeRTSCountClose = notWithinTimeRTSCountClose;
    }

    public String getWithinTimeRTSClose() {
        return WithinTimeRTSClose;
    }

    public void setWithinTimeRTSClose(String withinTimeRTSClose) {
        WithinTimeRTSClose = withinTimeRTSClose;
    }

    public String getNotWithinTimeRTSClose() {
        return NotWithinTimeRTSClose;
    }

    public void setNotWithinTimeRTSClose(String notWithinTimeRTSClose) {
        NotWithinTimeRTSClose = notWithinTimeRTSClose;
    }

    public String getTotalUnderWayApplications() {
        return TotalUnderWayApplications;
    }

    public void setTotalUnderWayApplications(String totalUnderWayApplications) {
        TotalUnderWayApplications = totalUnderWayApplications;
    }

    /**
     * The Open group repeats that layout for open cases, but its not-within-time figure is the
     * field NotWithinTimeRTS, with no Open suffix, so its accessors are getNotWithinTimeRTS and
     * setNotWithinTimeRTS.
     */
    public String getWithinTimeRTSCountOpen() {
        return WithinTimeRTSCountOpen;
    }

    public void setWithinTimeRTSCountOpen(String withinTimeRTSCountOpen) {
        WithinTimeRTSCountOpen = withinTimeRTSCountOpen;
    }

    public String getNotWithinTimeRTSCountOpen() {
        return NotWithinTimeRTSCountOpen;
    }

    public void setNotWithinTimeRTSCountOpen(String notWithinTimeRTSCountOpen) {
        NotWithinTimeRTSCountOpen = notWithinTimeRTSCountOpen;
    }

    public String getWithinTimeRTSOpen() {
        return WithinTimeRTSOpen;
    }

    public void setWithinTimeRTSOpen(String withinTimeRTSOpen) {
        WithinTimeRTSOpen = withinTimeRTSOpen;
    }

    public String getNotWithinTimeRTS() {
        return NotWithinTimeRTS;
    }

    public void setNotWithinTimeRTS(String notWithinTimeRTS) {
        NotWithinTimeRTS = notWithinTimeRTS;
    }

    /**
     * The less-than-7-days and more-than-7-days values here are separate from LessThan7DaysCount
     * and MoreThan7DaysCount further down; setting one pair never updates the other.
     */
    public String getNotWithinTimeRTSOpenLessThan7days() {
        return NotWithinTimeRTSOpenLessThan7days;
    }

    public void setNotWithinTimeRTSOpenLessThan7days(String notWithinTimeRTSOpenLessThan7days) {
        NotWithinTimeRTSOpenLessThan7days = notWithinTimeRTSOpenLessThan7days;
    }

    public String getNotWithinTimeRTSOpenMoreThan7days() {
        return NotWithinTimeRTSOpenMoreThan7days;
    }

    public void setNotWithinTimeRTSOpenMoreThan7days(String notWithinTimeRTSOpenMoreThan7days) {
        NotWithinTimeRTSOpenMoreThan7days = notWithinTimeRTSOpenMoreThan7days;
    }

    public String getRejectionCount() {
        return RejectionCount;
    }

    public void setRejectionCount(String rejectionCount) {
        RejectionCount = rejectionCount;
    }

    /**
     * Rejection count and percentage are set independently; nothing derives the percentage from
     * the count.
     */
    public String getRejectionPercentage() {
        return RejectionPercentage;
    }

    public void setRejectionPercentage(String rejectionPercentage) {
        RejectionPercentage = rejectionPercentage;
    }

    public String getRatingCount() {
        return RatingCount;
    }

    public void setRatingCount(String ratingCount) {
        RatingCount = ratingCount;
    }

    public String getAverageRating() {
        return AverageRating;
    }

    public void setAverageRating(String averageRating) {
        AverageRating = averageRating;
    }

    /**
     * A separate string beside AverageRating and RatingCount, set on its own rather than built
     * from them.
     */
    public String getAverageRatingwithRatingCount() {
        return AverageRatingwithRatingCount;
    }

    public void setAverageRatingwithRatingCount(String averageRatingwithRatingCount) {
        AverageRatingwithRatingCount = averageRatingwithRatingCount;
    }

    public String getServiceDeliverIndex() {
        return ServiceDeliverIndex;
    }

    public void setServiceDeliverIndex(String serviceDeliverIndex) {
        ServiceDeliverIndex = serviceDeliverIndex;
    }

    /**
     * Rank is whatever string was set, so a tie or a gap in ranks is kept as given.
     */
    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

    /**
     * The three colour values are plain strings; any colour parsing happens wherever they are
     * used.
     */
    public String getWithinRTSColor() {
        return WithinRTSColor;
    }

    public void setWithinRTSColor(String withinRTSColor) {
        WithinRTSColor = withinRTSColor;
    }

    public String getNotWithinRTSColor() {
        return NotWithinRTSColor;
    }

    public void setNotWithinRTSColor(String notWithinRTSColor) {
        NotWithinRTSColor = notWithinRTSColor;
    }

    public String getRatingColor() {
        return RatingColor;
    }

    public void setRatingColor(String ratingColor) {
        RatingColor = ratingColor;
    }

    public String getLessThan7DaysCount() {
        return LessThan7DaysCount;
    }

    public void setLessThan7DaysCount(String lessThan7DaysCount) {
        LessThan7DaysCount = lessThan7DaysCount;
    }

    public String getMoreThan7DaysCount() {
        return MoreThan7DaysCount;
    }

    public void setMoreThan7DaysCount(String moreThan7DaysCount) {
        MoreThan7DaysCount = moreThan7DaysCount;
    }

    /**
     * The three code fields are independent strings, so a row can carry any mix of department,
     * district and service codes, including none.
     */
    public String getDeptCode_New() {
        return DeptCode_New;
    }

    public void setDeptCode_New(String deptCode_New) {
        DeptCode_New = deptCode_New;
    }

    public String getDistrictCode_New() {
        return DistrictCode_New;
    }

    public void setDistrictCode_New(String districtCode_New) {
        DistrictCode_New = districtCode_New;
    }

    public String getServiceCode_New() {
        return ServiceCode_New;
    }

    public void setServiceCode_New(String serviceCode_New) {
        ServiceCode_New = serviceCode_New;
    }
}
