// Stand-in for the ESC/POS printer library (com.dantsu.escposprinter), which no registry here
// serves: finds the paired Bluetooth printer.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import java.util.Set;

public class BluetoothPrintersConnections {
    // Minor class bit of an imaging device that is a printer
    private static final int PRINTER = 0x80;

    // The first bonded device whose class is an imaging device of the printer kind, or null.
    public static BluetoothConnection selectFirstPaired() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bonded = adapter == null ? null : adapter.getBondedDevices();
        if (bonded == null) return null;
        for (BluetoothDevice device : bonded) {
            BluetoothClass cls = device.getBluetoothClass();
            if (cls != null && cls.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING
                    && (cls.getDeviceClass() & PRINTER) != 0) {
                return new BluetoothConnection(device);
            }
        }
        return null;
    }
}
