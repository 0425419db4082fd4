/* Stand-in for the Facebook SDK's login result (see LoginManager): the account is AccessToken's current one. */
package com.facebook.login;

public class LoginResult {
}
