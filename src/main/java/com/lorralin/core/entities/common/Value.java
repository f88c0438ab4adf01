/*
 * Shared constants for the app: gender ids, channel and business-unit names, form-field keys given
 * as plain words, and keys given as numeric strings. It has no methods, and nearly every member is
 * a static final constant used directly by the class name.
 */
package com.lorralin.core.entities.common;

public class Value
{
	/**
	 * MPAX_GENDER_MALE and MPAX_GENDER_FEMALE hold the same digits as MALE_ID and FEMALE_ID, but
	 * as strings, so they match text fields rather than ints.
	 */
	public static int FEMALE_ID = 23;
	public static final int MALE_ID = 22;
	public static final String CHANNEL_NAME = "Android";
	public static final String CHANNEL_NAME_MOBILE_APP = "MOBILE_APP";
	public static final String CHANNEL_NAME_FOR_PAAS = "MOBILE_ANDROID";
	public static final String BUSINESS_UNIT_BUS = "BUS";
	public static final String BUSINESS_UNIT_RAILS = "RAILS";
	public static final String BUSINESS_UNIT_RECHARGE = "RECHARGE";
	public static final String BUSINESS_UNIT_RIDES = "RIDES";
	public static final String BUSINESS_UNIT_CAR = "CAR";
	public static final String BUSINESS_UNIT_HOTEL= "HOTEL";
	/**
	 * BUSINESS_UNIT_XP and BU_ACTIVITIES both hold "ACTIVITIES", so a value compared against them
	 * cannot tell the two apart.
	 */
	public static final String BUSINESS_UNIT_XP= "ACTIVITIES";
	public static final String BU_SHORT_ROUTE= "SHORT_ROUTE";
	public static final String BU_METRO= "METRO";
	public static final String BU_ACTIVITIES= "ACTIVITIES";
	public static final String OS_ANDROID = "android";
	public static final String AUTH_SECRET = "YOUR_AUTH_SECRET";
	/**
	 * This is the standard JSON media type string.
	 */
	public static final String APPLICATION_JSON = "application/json";
	/**
	 * IDPROOF, GENDER and DOB are numeric strings while EMAIL, NAME and AGE are words, so callers
	 * must compare against the matching kind with equals.
	 */
	public static final String IDPROOF = "3";
	public static final String GENDER = "2";
	public static final String MALE = "male";
	public static final String FEMALE = "female";
	public static final String EMAIL = "email";
	public static final String MOBILENO = "mobileno";
	public static final String NAME = "name";
	public static final String AGE = "age";
	public static final String DOB = "8";
	public static final String PHONE_CODE = "phonecode";
	public static final String ENTITY = "redBus";
	/**
	 * The MPAX keys are numeric strings and must be compared with equals, not ==.
	 */
	public static final String MPAX_AGE = "1";
	public static final String MPAX_GENDER_MALE = "22";
	public static final String MPAX_GENDER_FEMALE = "23";
	public static final String MPAX_EMAIL_ID = "5";
	public static final String MPAX_NAME = "4";
	public static final String MPAX_PHONE = "6";
	public static final String MOBILE_CODE = "1000";

	public static final String MPAX_FIRST_NAME = "27";
	public static final String MPAX_LAST_NAME = "28";

	public static final String MPAX_RUC_NUMBER = "29";
	public static final String MPAX_RUC_REASON = "30";
	public static final String MPAX_RUC_ADDRESS = "31";
	public static final String MPAX_RUC_SELECTED = "32";

	public static final String BTT = "BTT";

}
