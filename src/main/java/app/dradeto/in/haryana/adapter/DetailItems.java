/*
 * Holds ten string fields describing one application record, each with a plain getter and setter
 * that do no checking, so a field never set stays null. DetailAdpater displays the RTS date,
 * application number, action status and file-with-user values and filters on the application
 * number.
 */
package app.dradeto.in.haryana.adapter;

public class DetailItems {


    String DepartmentName ;
    String DeptCode ;
    String DistrictName;
    String FileWithUser;
    String LastActionDate;
    String RTSDate;
    String ServiceName;
    String ApplicationStartDate;

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getRTSDate() {
        return RTSDate;
    }

    public void setRTSDate(String RTSDate) {
        this.RTSDate = RTSDate;
    }

    public String getLastActionDate() {
        return LastActionDate;
    }

    public void setLastActionDate(String lastActionDate) {
        LastActionDate = lastActionDate;
    }

    public String getFileWithUser() {
        return FileWithUser;
    }

    public void setFileWithUser(String fileWithUser) {
        FileWithUser = fileWithUser;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public String getDeptCode() {
        return DeptCode;
    }

    public void setDeptCode(String deptCode) {
        DeptCode = deptCode;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getApplicationStartDate() {
        return ApplicationStartDate;
    }

    public void setApplicationStartDate(String applicationStartDate) {
        ApplicationStartDate = applicationStartDate;
    }

    /**
     * A null application number makes DetailAdpater.filter throw when it lowercases it.
     */
    public String getApplicationNumber() {
        return ApplicationNumber;
    }

    public void setApplicationNumber(String applicationNumber) {
        ApplicationNumber = applicationNumber;
    }

    /**
     * A null action status throws when DetailAdpater binds a row in "detail" mode.
     */
    public String getActionStatus() {
        return ActionStatus;
    }

    public void setActionStatus(String actionStatus) {
        ActionStatus = actionStatus;
    }

    /**
     * These two fields sit after the accessors but, like the others, are package-private, so
     * classes in this package can read them directly.
     */
    String ApplicationNumber;
    String ActionStatus;
}
