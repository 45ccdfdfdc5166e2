/*
 * One payment record with its time, amount and type, all strings that
 * JsonUtils.parseDistributionRecordsList copies unchanged. An absent JSON key arrives here as an
 * empty string, not null.
 */
package biz.melralor.app.chinatelecom.entity;

public class DistributionRecordsEntity {

	private String paytime;
	private String money;
	private String paytype;

	public String getPaytime() {
		return paytime;
	}

	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
}
