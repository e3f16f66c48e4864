/*
 * Two static fields: dialog is null when no dialog is held, and euCountries lists two-letter codes
 * in the same upper-case form that NetworkUtil.getCountryCode returns.
 */
package privacy;

import android.app.Dialog;

/**
 * The privacy dialog that is showing, if any, and the countries whose users get the EU flow.
 */
public final class PrivacyDialogHolder {
    public static Dialog dialog;
    public static final String[] euCountries = {
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB"};
}
