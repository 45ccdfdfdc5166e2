/*
 * Year and month, both as strings, held as a plain pair; nothing shown here parses or checks them.
 */
package biz.melralor.app.chinatelecom.entity;

public class DistributionRecordsDateEntity {

	private String year;
	private String month;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}
}
