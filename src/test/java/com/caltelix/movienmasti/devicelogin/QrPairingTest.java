package com.caltelix.movienmasti.devicelogin;

import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static com.caltelix.movienmasti.testsupport.Screens.click;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.packages.Customer;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Pairing a TV from More: the user lets the camera scan the QR code the TV shows, and the TV's
 * device id is signed in to the user's account; a TV signed in to another account is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class QrPairingTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /** What the camera sees: the TV's QR code. */
  private static Bitmap qrCode(String text) throws Exception {
    BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
    Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
    for (int x = 0; x < 200; x++) {
      for (int y = 0; y < 200; y++) frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
    }
    return frame;
  }

  /** The pairing screen of this signed-in user, from More, its camera scanning the TV's code. */
  private static DeviceRegisterActivity scan(String email, String deviceId) throws Exception {
    return scanCode(email, "https://tv.example/pair?device_id=" + deviceId);
  }

  /** The pairing screen of this signed-in user, from More, its camera scanning this QR code. */
  private static DeviceRegisterActivity scanCode(String email, String text) throws Exception {
    Customer.signIn(email);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    DeviceRegisterActivity pairing = Customer.fromMore(5, DeviceRegisterActivity.class);
    click(pairing.findViewById(R.id.click_to_scan));

    ZXingScannerView camera = (ZXingScannerView) ((ViewGroup) pairing.findViewById(R.id.scanner_frame)).getChildAt(0);
    camera.handleFrame(qrCode(text));
    return pairing;
  }

  @Test
  public void theScannedTvIsPaired() throws Exception {
    DeviceRegisterActivity pairing = scan("asha@example.com", "TV-9001");

    TestBackend.await(() -> "Device Registered Successfully".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(pairing.isFinishing());
  }

  @Test
  public void aTvPairedToAnotherAccountIsRefused() throws Exception {
    DeviceRegisterActivity first = scan("bikash@example.com", "TV-4711");
    TestBackend.await(first::isFinishing);

    DeviceRegisterActivity pairing = scan("asha@example.com", "TV-4711");
    assertSnackbar("This device is signed in to another account.", pairing.findViewById(R.id.scanner_frame));
    assertFalse(pairing.isFinishing());
  }

  @Test
  public void anOrdinaryQrCodeIsNotTakenForATv() throws Exception {
    DeviceRegisterActivity pairing = scanCode("asha@example.com", "mailto:asha@example.com");

    assertSnackbar("Invalid QR Code", pairing.findViewById(R.id.scanner_frame));
    assertFalse(pairing.isFinishing());
  }
}
