package com.bralerel.android_vip.user.model.entity;

/**
 * The companies and communities a user belongs to.
 */
public class CompanyAndCommunity {


}
