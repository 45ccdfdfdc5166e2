/*
 * Single product offer name from one recharge record, read by JsonUtils.parseRechargeRecords.
 */
package biz.melralor.app.chinatelecom.entity;

public class RechargeEntity {

	private String productoffername;

	public String getProductoffername() {
		return productoffername;
	}

	public void setProductoffername(String productoffername) {
		this.productoffername = productoffername;
	}
}
