/* Stand-in for the OASIS SDK's constants (see OASISPlatform): the languages that it can show. */
package com.oasis.sdk;

public class OASISPlatformConstant {

	public enum Language {
		PT, TR, ES, PL, NL, SV, DE, EL, EN, RU, IT, FR, KO, ZH
	}
}
