/*
 * Holds one account-bill row: its month and paid amount, both kept as the raw strings that
 * JsonUtils.parseAccBillInfoList copies from a JSON array.
 */
package biz.melralor.app.chinatelecom.entity;

public class AccBillInfoEntity {

	private String accbillmonth;
	private String paymoney;

	public String getAccbillmonth() {
		return accbillmonth;
	}

	public void setAccbillmonth(String accbillmonth) {
		this.accbillmonth = accbillmonth;
	}

	public String getPaymoney() {
		return paymoney;
	}

	public void setPaymoney(String paymoney) {
		this.paymoney = paymoney;
	}
}
