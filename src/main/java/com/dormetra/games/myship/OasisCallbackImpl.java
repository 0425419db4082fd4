/*
 * Lazily created shared callback whose success and error paths only log the string they receive;
 * getInstance makes the instance on first use.
 */
package com.dormetra.games.myship;

import android.util.Log;

import com.oasis.sdk.OasisCallback;

class OasisCallbackImpl implements OasisCallback
{

	private static OasisCallbackImpl 
	oasObj;
	public static OasisCallbackImpl getInstance()
	{   
		if(oasObj == null)
			oasObj = new OasisCallbackImpl();
		return oasObj;
	}
	@Override
	public void success(String str) 
	{
		Log.d("OasisCallbackImpl", str);
	}

	@Override
	public void error(String error) 
	{
		Log.d("OasisCallbackImpl", error);
		
	}

}
