/*
 * Walks the paid-items flow end to end: the list and its pay button, a locked item's dialog, and
 * the payment form with its checks. It then sends the gateway's answer through the web view's
 * JavaScript interface and checks that the unlocked item opens its file.
 */
package com.rentatra.freeapp0c58eb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;

import com.rentatra.myclass.G;

import org.junit.Test;

public class PaymentTest extends OnDevice {
	@Test
	public void paidItemsPaymentAndTheGatewaysAnswer() throws Exception {
		device.launch();
		device.tap("imgpayment_main");
		assertTrue(device.top() instanceof ActivityPaylist);
		assertEquals(2, ((ListView) device.find("listView_paylist")).getCount());
		assertEquals("Pay 5000 Toman", text("btnpay_paylist"));
		// "#0" taps the list's first row.
		device.tap("listView_paylist#0");
		assertEquals("A PDF guide", text("txtdesc_dialogdesc"));
		device.tap("btnok_dialogdesc");
		// Before payment, the item's OK button only toasts that payment was unsuccessful.
		assertEquals(string(R.string.payment_unsuccess), lastToast());

		// an unfinished payment of this device on the server
		server.set("tbl_payinapp", "1", "device_code", G.dvcode);
		device.back();
		device.tap("imgpayment_main");
		assertEquals(string(R.string.unsuccess), lastToast());
		device.tap("btnpay_paylist");
		device.type("edtname_dialogpayment", "Ali");
		device.tap("btnok_dialogpayment");
		// With only the name typed, the form refuses with the length toast.
		assertEquals(string(R.string.lenisless), lastToast());
		device.type("edtemailormob_dialogpayment", "ali@mysite.example");
		device.tap("btnok_dialogpayment");
		Bundle extras = device.top().getIntent().getExtras();
		assertEquals("5000", extras.getString("Price"));
		assertEquals("Ali", extras.getString("Paymenter"));
		assertEquals("ali@mysite.example", extras.getString("Email"));
		assertEquals(15, extras.getString("ResNumber").length());

		// the gateway's answer, as its page would give it
		Object helper = shadowOf((WebView) device.find("webViewpay")).getJavascriptInterface("Helper");
		((ActivityPayment.SampleJavaScriptInjections) helper).sampleMethod("success");
		device.settle();
		// After "success" reaches the Helper interface, the server's payment record must be marked
		// paid and the app must return to the list.
		assertEquals("1", server.value("tbl_payinapp", "1", "pay_status"));
		assertTrue(lastToast().startsWith(string(R.string.payment_success)));
		assertTrue(device.top() instanceof ActivityPaylist);
		assertTrue(shown("txttankspay_paylist"));
		assertFalse(shown("btnpay_paylist"));
		device.tap("listView_paylist#0");
		device.tap("btnok_dialogdesc");
		assertEquals("http://www.mysite.example/guide.pdf", lastSent());
	}
}
