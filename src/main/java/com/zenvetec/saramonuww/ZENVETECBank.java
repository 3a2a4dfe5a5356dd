/*
 * Reuses ZENVETECPaymentPage for bank accounts; the extras go in before super.onCreate because it
 * reads them.
 */
package com.zenvetec.saramonuww;

import android.os.Bundle;

public class ZENVETECBank extends ZENVETECPaymentPage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("nameapp", "Add Bank").putExtra("appid", "4");
        super.onCreate(savedInstanceState);
    }
}
