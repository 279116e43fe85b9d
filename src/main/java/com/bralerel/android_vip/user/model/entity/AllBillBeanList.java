/*
 * Groups bills into three lists plus an amount due. The list getters never return null: a missing
 * list yields a new empty ArrayList.
 */
package com.bralerel.android_vip.user.model.entity;

import com.bralerel.android_vip.krbase.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AllBillBeanList {

	/**
	 * A whole-number amount, while each bill's money is a double.
	 */
	private int needPay;
	private List<BillBean> notCreatedBill;
	private List<BillBean> notPaidBill;
	private List<BillBean> paidBill;

	public int getNeedPay() {
		return needPay;
	}

	/**
	 * The fallback list is created anew on each call and never stored, so items added to it are
	 * lost; call the setter to attach a list.
	 */
	public List<BillBean> getNotCreatedBill() {
		if (notCreatedBill == null) {
			return new ArrayList<>();
		}
		return notCreatedBill;
	}

	public List<BillBean> getNotPaidBill() {
		if (notPaidBill == null) {
			return new ArrayList<>();
		}
		return notPaidBill;
	}

	public List<BillBean> getPaidBill() {
		if (paidBill == null) {
			return new ArrayList<>();
		}
		return paidBill;
	}

	public void setNeedPay(int needPay) {
		this.needPay = needPay;
	}

	public void setNotCreatedBill(List<BillBean> notCreatedBill) {
		this.notCreatedBill = notCreatedBill;
	}

	public void setNotPaidBill(List<BillBean> notPaidBill) {
		this.notPaidBill = notPaidBill;
	}

	public void setPaidBill(List<BillBean> paidBill) {
		this.paidBill = paidBill;
	}

	public static class BillBean {

		/**
		 * Text fields start as empty strings, so display code sees "" rather than null unless a
		 * setter passes null. cmtName has no default and starts null.
		 */
		private String billDate = "";
		private int billId;
		private double billMoney;
		private String billType = "";
		/**
		 * Evaluated once for each new instance, so each bill keeps whatever sign ViewUtils
		 * returned when the bill was created.
		 */
		private String priceSign = ViewUtils.getPriceSign();
		private String billName = "";
		private String cmtName;
		private int cmtId;

		public String getBillDate() {
			return billDate;
		}

		public int getBillId() {
			return billId;
		}

		public double getBillMoney() {
			return billMoney;
		}

		public String getBillName() {
			return billName;
		}

		public String getBillType() {
			return billType;
		}

		public int getCmtId() {
			return cmtId;
		}

		public String getCmtName() {
			return cmtName;
		}

		public String getPriceSign() {
			return priceSign;
		}

		public void setBillDate(String billDate) {
			this.billDate = billDate;
		}

		public void setBillId(int billId) {
			this.billId = billId;
		}

		public void setBillMoney(double billMoney) {
			this.billMoney = billMoney;
		}

		public void setBillName(String billName) {
			this.billName = billName;
		}

		public void setBillType(String billType) {
			this.billType = billType;
		}

		public void setCmtId(int cmtId) {
			this.cmtId = cmtId;
		}

		public void setCmtName(String cmtName) {
			this.cmtName = cmtName;
		}

		public void setPriceSign(String priceSign) {
			this.priceSign = priceSign;
		}

	}
}
