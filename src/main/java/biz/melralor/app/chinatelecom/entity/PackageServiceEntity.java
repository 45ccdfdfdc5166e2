/*
 * One package usage line: sale type, amount used and total amount. All three are strings as
 * JsonUtils.parsePackageServices reads them, so callers must parse any numbers themselves.
 */
package biz.melralor.app.chinatelecom.entity;

public class PackageServiceEntity {

	private String saletype;
	private String usenum;
	private String totalnum;

	public String getSaletype() {
		return saletype;
	}

	public void setSaletype(String saletype) {
		this.saletype = saletype;
	}

	public String getUsenum() {
		return usenum;
	}

	public void setUsenum(String usenum) {
		this.usenum = usenum;
	}

	public String getTotalnum() {
		return totalnum;
	}

	public void setTotalnum(String totalnum) {
		this.totalnum = totalnum;
	}
}
