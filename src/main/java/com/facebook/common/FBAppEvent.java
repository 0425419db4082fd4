/*
 * Translates event names and parameter keys sent from script JSON into the SDK's app-event names
 * and a parameter Bundle. getRealFBEvent turns one EVENT_NAME_ constant string into its fb_mobile_
 * name, and getFBParamBundle walks a JSON object and copies each recognized EVENT_PARAM_ key into
 * a Bundle under its fb_ key, as a String or an int. Both match by exact string comparison against
 * the constants below, whose values equal their own names, so those strings are what the script
 * side must send. Nothing is stored between calls.
 */
package com.facebook.common;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FBAppEvent {

	/*predefined events*/
	public static final String EVENT_NAME_ACHIEVED_LEVEL = "EVENT_NAME_ACHIEVED_LEVEL";
	public static final String EVENT_NAME_ACTIVATED_APP = "EVENT_NAME_ACTIVATED_APP";
	public static final String EVENT_NAME_ADDED_PAYMENT_INFO = "EVENT_NAME_ADDED_PAYMENT_INFO";
	public static final String EVENT_NAME_ADDED_TO_CART = "EVENT_NAME_ADDED_TO_CART";
	public static final String EVENT_NAME_ADDED_TO_WISHLIST = "EVENT_NAME_ADDED_TO_WISHLIST";
	public static final String EVENT_NAME_COMPLETED_REGISTRATION = "EVENT_NAME_COMPLETED_REGISTRATION";
	public static final String EVENT_NAME_COMPLETED_TUTORIAL = "EVENT_NAME_COMPLETED_TUTORIAL";
	public static final String EVENT_NAME_INITIATED_CHECKOUT = "EVENT_NAME_INITIATED_CHECKOUT";
	public static final String EVENT_NAME_PURCHASED = "EVENT_NAME_PURCHASED";
	public static final String EVENT_NAME_RATED = "EVENT_NAME_RATED";
	public static final String EVENT_NAME_SEARCHED = "EVENT_NAME_SEARCHED";
	public static final String EVENT_NAME_SPENT_CREDITS = "EVENT_NAME_SPENT_CREDITS";
	public static final String EVENT_NAME_UNLOCKED_ACHIEVEMENT = "EVENT_NAME_UNLOCKED_ACHIEVEMENT";
	public static final String EVENT_NAME_VIEWED_CONTENT = "EVENT_NAME_VIEWED_CONTENT";
	
	/*predefined events params*/
	public static final String EVENT_PARAM_CONTENT_ID = "EVENT_PARAM_CONTENT_ID";
	public static final String EVENT_PARAM_CONTENT_TYPE = "EVENT_PARAM_CONTENT_TYPE";
	public static final String EVENT_PARAM_CURRENCY = "EVENT_PARAM_CURRENCY";
	public static final String EVENT_PARAM_DESCRIPTION = "EVENT_PARAM_DESCRIPTION";
	public static final String EVENT_PARAM_LEVEL = "EVENT_PARAM_LEVEL";
	public static final String EVENT_PARAM_MAX_RATING_VALUE = "EVENT_PARAM_MAX_RATING_VALUE";
	public static final String EVENT_PARAM_NUM_ITEMS = "EVENT_PARAM_NUM_ITEMS";
	public static final String EVENT_PARAM_PAYMENT_INFO_AVAILABLE = "EVENT_PARAM_PAYMENT_INFO_AVAILABLE";
	public static final String EVENT_PARAM_REGISTRATION_METHOD = "EVENT_PARAM_REGISTRATION_METHOD";
	public static final String EVENT_PARAM_SEARCH_STRING = "EVENT_PARAM_SEARCH_STRING";
	public static final String EVENT_PARAM_SUCCESS = "EVENT_PARAM_SUCCESS";
	
	/**
	 * Finds the SDK name through a chain of exact equals checks, e.g. "EVENT_NAME_PURCHASED" gives
	 * "fb_mobile_purchase". Any other string, including one with different case or spelling,
	 * matches nothing and the initial empty value is returned. event must not be null, because
	 * equals is called on it.
	 */
	public static String getRealFBEvent(String event){
		String ret = "";
		if ( event.equals(EVENT_NAME_ACHIEVED_LEVEL) ) {
			ret = "fb_mobile_level_achieved";
		}
		else if( event.equals(EVENT_NAME_COMPLETED_REGISTRATION) ) {
			ret = "fb_mobile_complete_registration";
		}
		else if( event.equals(EVENT_NAME_COMPLETED_TUTORIAL) ) {
			ret = "fb_mobile_tutorial_completion";
		}
		else if( event.equals(EVENT_NAME_ACTIVATED_APP) ) {
			ret = "fb_mobile_activate_app";
		}
		else if( event.equals(EVENT_NAME_ADDED_PAYMENT_INFO) ) {
			ret = "fb_mobile_add_payment_info";
		}
		else if( event.equals(EVENT_NAME_ADDED_TO_CART) ) {
			ret = "fb_mobile_add_to_cart";
		}
		else if( event.equals(EVENT_NAME_ADDED_TO_WISHLIST) ) {
			ret = "fb_mobile_add_to_wishlist";
		}
		else if( event.equals(EVENT_NAME_INITIATED_CHECKOUT) ) {
			ret = "fb_mobile_initiated_checkout";
		}
		else if( event.equals(EVENT_NAME_PURCHASED) ) {
			ret = "fb_mobile_purchase";
		}
		else if( event.equals(EVENT_NAME_RATED) ) {
			ret = "fb_mobile_rate";
		}
		else if( event.equals(EVENT_NAME_SEARCHED) ) {
			ret = "fb_mobile_search";
		}
		else if( event.equals(EVENT_NAME_SPENT_CREDITS) ) {
			ret = "fb_mobile_spent_credits";
		}
		else if( event.equals(EVENT_NAME_UNLOCKED_ACHIEVEMENT) ) {
			ret = "fb_mobile_achievement_unlocked";
		}
		else if( event.equals(EVENT_NAME_VIEWED_CONTENT) ) {
			ret = "fb_mobile_content_view";
		}
		
		return  ret;
	}
	
	/**
	 * Iterates over every key of jdat and skips keys that match none of the EVENT_PARAM_
	 * constants. Four keys (MAX_RATING_VALUE, NUM_ITEMS, PAYMENT_INFO_AVAILABLE, SUCCESS) are
	 * stored with putInt and the other seven with putString. jdat must not be null.
	 */
	public static Bundle getFBParamBundle(JSONObject jdat){
		Bundle map = new Bundle();
		try {
			Iterator<String> it = jdat.keys();
			
			while ( it.hasNext() ) {
				String key = it.next();
				if ( key.equals(EVENT_PARAM_CONTENT_ID) ) {
					map.putString("fb_content_id", jdat.getString(key));
				}
				else if ( key.equals(EVENT_PARAM_CONTENT_TYPE) ) {
					map.putString("fb_content_type", jdat.getString(key));
				}
				else if ( key.equals(EVENT_PARAM_CURRENCY) ) {
					map.putString("fb_currency", jdat.getString(key));
				}
				else if ( key.equals(EVENT_PARAM_DESCRIPTION) ) {
					map.putString("fb_description", jdat.getString(key));
				}
				else if ( key.equals(EVENT_PARAM_LEVEL) ) {
					// getString turns a JSON number into text, so a level sent as 5 is stored as
					// "5".
					map.putString("fb_level", jdat.getString(key));
				}
				else if ( key.equals(EVENT_PARAM_MAX_RATING_VALUE) ) {
					// getInt accepts a number or a numeric string and truncates, so 4.9 becomes 4;
					// any other value throws JSONException.
					map.putInt("fb_max_rating_value", jdat.getInt(key));
				}
				else if ( key.equals(EVENT_PARAM_NUM_ITEMS) ) {
					map.putInt("fb_num_items", jdat.getInt(key));
				}
				else if ( key.equals(EVENT_PARAM_PAYMENT_INFO_AVAILABLE) ) {
					map.putInt("fb_payment_info_available", jdat.getInt(key));
				}
				else if ( key.equals(EVENT_PARAM_REGISTRATION_METHOD) ) {
					map.putString("fb_registration_method", jdat.getString(key));
				}
				else if ( key.equals(EVENT_PARAM_SEARCH_STRING) ) {
					map.putString("fb_search_string", jdat.getString(key));
				}
				else if ( key.equals(EVENT_PARAM_SUCCESS) ) {
					map.putInt("fb_success", jdat.getInt(key));
				}
			}
		} catch (JSONException e) {
			// A JSONException ends the whole loop. Entries already put stay in the Bundle, keys
			// not yet visited are dropped, and the partial Bundle is still returned.
			e.printStackTrace();
		}
		// An empty or fully unrecognized jdat yields an empty Bundle.
		return map;
	}

}
