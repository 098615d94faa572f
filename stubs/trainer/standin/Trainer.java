/*
 * Trainer stand-in: a BLE peripheral on Robolectric's Bluetooth shadows, a plain stand-in for the
 * smart bike trainer. It advertises, so the app's scanner finds it, and it
 * answers the GATT clients on the phone (the app's Nordic BLE library, the DFU library):
 * - the vendor service 98CD1800-...: 30 characteristics; a read returns what was last written, or
 *   a start value; RRS notifies its value when notifications are on and after each write; the
 *   resistance percent (0001), preset (0002) and ERG watts (0007) drive the ride; pairing (0004
 *   written 1) finds a power meter three seconds later, unpairing (0005) forgets it;
 * - Fitness Machine: Indoor Bike Data every second, built from its state and the time since the
 *   last reset; the control point takes the app's reset (00 01) and the simulation write (op 0x11:
 *   wind speed and grade), which change the ride, and answers each write with the standard
 *   three-byte response (80, request op code, 01 success);
 * - Device Information: manufacturer, model, serial, hardware and firmware strings;
 * - Secure DFU (FE59): control point and packet; objects are selected, created, filled, checked
 *   (CRC32 of what it received) and executed; once the whole application image of the init packet
 *   has been executed the trainer restarts on the new firmware (every connection drops). The init
 *   packet's signature is not checked.
 * Every write the app makes is kept, per characteristic, for tests to read.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Trainer {
    public static final String ADDRESS = "C0:FF:EE:00:00:01";
    public static final String NAME = "Trainer stand-in";
    public static final String MANUFACTURER = "Stand-in Cycles";
    public static final String MODEL = "ST-1";
    public static final String SERIAL = "SN000001";
    public static final String HARDWARE = "1.0";
    public static final String FIRMWARE = "1.0.0";
    public static final int POWER_METER_ID = 4321;

    public static final UUID VENDOR_SERVICE = UUID.fromString("98CD1800-9228-4D42-B679-9BADF04CC3F6");
    public static final UUID FITNESS_MACHINE = uuid16(0x1826);
    public static final UUID INDOOR_BIKE_DATA = uuid16(0x2AD2);
    public static final UUID CONTROL_POINT = uuid16(0x2AD9);
    static final UUID SECURE_DFU = uuid16(0xFE59);
    static final UUID DFU_CONTROL_POINT = UUID.fromString("8EC90001-F315-4F60-9FB8-838830DAEA50");
    static final UUID DFU_PACKET = UUID.fromString("8EC90002-F315-4F60-9FB8-838830DAEA50");
    static final UUID DEVICE_INFORMATION = uuid16(0x180A);
    static final UUID CCCD = uuid16(0x2902);

    private static final int PROPERTIES = BluetoothGattCharacteristic.PROPERTY_READ
            | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
            | BluetoothGattCharacteristic.PROPERTY_NOTIFY
            | BluetoothGattCharacteristic.PROPERTY_INDICATE;

    public final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<UUID, byte[]> values = new HashMap<>();
    private final Map<UUID, List<byte[]>> writes = new HashMap<>();
    private final List<Connection> connections = new ArrayList<>();
    /** The radio: answers to a caller that waits on its own thread arrive on this one. */
    private final java.util.concurrent.ScheduledExecutorService radio =
            java.util.concurrent.Executors.newSingleThreadScheduledExecutor(runnable -> {
                Thread thread = new Thread(runnable, "trainer radio");
                thread.setDaemon(true);
                return thread;
            });
    private final Dfu dfu = new Dfu();

    // The ride: elapsed time and distance run from the last reset.
    private long resetAt = SystemClock.elapsedRealtime();
    private double distanceMeters;
    private long lastTick = resetAt;
    private double gradePercent;
    private double windMetersPerSecond;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.elapsedRealtime();
            distanceMeters += speedKmh() / 3.6 * (now - lastTick) / 1000.0;
            lastTick = now;
            notifyApp(INDOOR_BIKE_DATA, indoorBikeData());
            handler.postDelayed(this, 1000);
        }
    };

    private Trainer(BluetoothDevice device) {
        this.device = device;
        vendorStartValues();
        values.put(uuid16(0x2A29), MANUFACTURER.getBytes(StandardCharsets.UTF_8));
        values.put(uuid16(0x2A24), MODEL.getBytes(StandardCharsets.UTF_8));
        values.put(uuid16(0x2A25), SERIAL.getBytes(StandardCharsets.UTF_8));
        values.put(uuid16(0x2A27), HARDWARE.getBytes(StandardCharsets.UTF_8));
        values.put(uuid16(0x2A26), FIRMWARE.getBytes(StandardCharsets.UTF_8));
        values.put(uuid16(0x2ACC), new byte[]{(byte) 0x86, 0x50, 0, 0, 0x0C, (byte) 0xE0, 0, 0});
    }

    /**
     * Turns the phone's Bluetooth on and starts advertising, so that a scan finds the trainer.
     */
    public static Trainer powerOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, null, -50, SystemClock.elapsedRealtimeNanos()));
        Trainer trainer = new Trainer(device);
        shadowOf(device).setGattConnectionInterceptor(trainer::accept);
        return trainer;
    }

    public static UUID vendor(int number) {
        return UUID.fromString(String.format("98cd%04x-9228-4d42-b679-9badf04cc3f6", number));
    }

    static UUID uuid16(int number) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", number));
    }

    /** What the app wrote to a characteristic, oldest first. */
    public List<byte[]> writes(UUID characteristic) {
        return writes.getOrDefault(characteristic, Collections.emptyList());
    }

    public byte[] lastWrite(UUID characteristic) {
        List<byte[]> list = writes(characteristic);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Sets what a later read of a characteristic returns, as the device's own readings change. */
    public void setValue(UUID characteristic, byte[] value) {
        values.put(characteristic, value);
        for (Connection connection : connections) {
            if (connection.characteristics.containsKey(characteristic)) {
                connection.characteristics.get(characteristic).setValue(value);
            }
        }
    }

    public double speedKmh() {
        double resistance = uint16(vendor(0x01)) / 100.0;
        return Math.max(5, 32 - resistance / 5 - gradePercent - windMetersPerSecond);
    }

    public int power() {
        int erg = uint16(vendor(0x07));
        if (erg > 0) return erg;
        return (int) Math.round(speedKmh() * (4 + uint16(vendor(0x01)) / 1000.0 + gradePercent));
    }

    public int elapsedSeconds() {
        return (int) ((SystemClock.elapsedRealtime() - resetAt) / 1000);
    }

    public double gradePercent() {
        return gradePercent;
    }

    public boolean isConnected() {
        for (Connection connection : connections) {
            if (shadowOf(connection.gatt).isConnected()) return true;
        }
        return false;
    }

    /** The firmware the trainer runs, as its Device Information reports it. */
    public String firmware() {
        return new String(values.get(uuid16(0x2A26)), StandardCharsets.UTF_8);
    }

    private void vendorStartValues() {
        int[][] starts = {{0x01, 0, 0}, {0x02, 0}, {0x03, 0, 0}, {0x04, 0, 0}, {0x05, 0}, {0x06, 187, 0},
                {0x07, 0, 0}, {0x08, 0, 0}, {0x09, 100, 0}, {0x0A, 50, 0}, {0x0B, 50, 0}, {0x0C, 0x88, 0x13},
                {0x0D, 4}, {0x0E, 100}, {0x0F, 0, 0}, {0x10, 100}, {0x11, 0, 0}, {0x12, 1}, {0x13, 0xB0, 0x04},
                {0x14, 100, 0}, {0x15, 0x2C, 0x01}, {0x16, 8}, {0x17, 10, 0}, {0x18, 5}, {0x19, 0}, {0x1A, 0},
                {0x1B, 0}, {0x1C, 0x08, 0x07}};
        for (int[] start : starts) {
            byte[] value = new byte[start.length - 1];
            for (int i = 1; i < start.length; i++) value[i - 1] = (byte) start[i];
            values.put(vendor(start[0]), value);
        }
        // Error record: program counter, error type, error number, errors since the last reset.
        values.put(vendor(0x1D), new byte[]{0x45, 0x23, 0x01, 0, 2, 0, 0, 0, 7, 0, 0, 0, 1, 0, 0, 0});
        byte[] slopes = new byte[24];
        for (int i = 0; i < 12; i++) slopes[i * 2] = (byte) (100 + i * 10);
        values.put(vendor(0x1E), slopes);
    }

    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        Connection connection = new Connection(gatt, shadow.getGattCallback());
        List<UUID> vendorCharacteristics = new ArrayList<>();
        for (int i = 1; i <= 0x1E; i++) vendorCharacteristics.add(vendor(i));
        shadow.addDiscoverableService(connection.service(VENDOR_SERVICE, vendorCharacteristics));
        shadow.addDiscoverableService(connection.service(FITNESS_MACHINE, List.of(INDOOR_BIKE_DATA, uuid16(0x2ACC),
                uuid16(0x2AD3), uuid16(0x2ADA), CONTROL_POINT)));
        shadow.addDiscoverableService(connection.service(DEVICE_INFORMATION, List.of(uuid16(0x2A29), uuid16(0x2A24),
                uuid16(0x2A25), uuid16(0x2A27), uuid16(0x2A26))));
        shadow.addDiscoverableService(connection.service(SECURE_DFU, List.of(DFU_CONTROL_POINT, DFU_PACKET)));
        shadow.setGattCallback(connection);
        connections.add(connection);
        handler.post(() -> shadow.notifyConnection(ADDRESS));
    }

    private int uint16(UUID characteristic) {
        byte[] value = values.get(characteristic);
        return (value[0] & 0xFF) | (value.length > 1 ? (value[1] & 0xFF) << 8 : 0);
    }

    /** Flags 0x0874: speed, cadence, distance, resistance, power and elapsed time, little-endian. */
    byte[] indoorBikeData() {
        int speed = (int) Math.round(speedKmh() * 100);
        int cadence = 90 * 2;
        int distance = (int) distanceMeters;
        int resistance = uint16(vendor(0x01)) / 100;
        int power = power();
        int time = elapsedSeconds();
        return new byte[]{0x74, 0x08, (byte) speed, (byte) (speed >> 8), (byte) cadence, (byte) (cadence >> 8),
                (byte) distance, (byte) (distance >> 8), (byte) (distance >> 16), (byte) resistance,
                (byte) (resistance >> 8), (byte) power, (byte) (power >> 8), (byte) time, (byte) (time >> 8)};
    }

    private void notifyApp(UUID uuid, byte[] value) {
        for (Connection connection : new ArrayList<>(connections)) connection.notify(uuid, value);
    }

    private void written(Connection connection, BluetoothGattCharacteristic characteristic) {
        UUID uuid = characteristic.getUuid();
        byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
        if (uuid.equals(DFU_PACKET)) {
            dfu.packet(connection, value);
            return;
        }
        writes.computeIfAbsent(uuid, key -> new ArrayList<>()).add(value);
        if (uuid.equals(DFU_CONTROL_POINT)) {
            dfu.command(connection, value);
            return;
        }
        if (uuid.equals(CONTROL_POINT)) {
            if (value.length >= 2 && value[0] == 0x00 && value[1] == 0x01 || value.length >= 1 && value[0] == 0x01) {
                resetAt = lastTick = SystemClock.elapsedRealtime();
                distanceMeters = 0;
            } else if (value.length >= 5 && value[0] == 0x11) {
                windMetersPerSecond = (short) ((value[1] & 0xFF) | (value[2] << 8)) / 1000.0;
                gradePercent = (short) ((value[3] & 0xFF) | (value[4] << 8)) / 100.0;
            }
            notifyApp(CONTROL_POINT, new byte[]{(byte) 0x80, value.length > 0 ? value[0] : 0, 0x01});
            return;
        }
        values.put(uuid, value);
        if (uuid.equals(vendor(0x02)) && value.length > 0) {
            // A preset (0 to 8) sets the resistance to 20% to 100%.
            int percent = Math.min(100, (value[0] + 2) * 10) * 100;
            values.put(vendor(0x01), new byte[]{(byte) percent, (byte) (percent >> 8)});
        }
        if (uuid.equals(vendor(0x04)) && value.length > 0 && value[0] == 1) {
            // Pairing finds the stand-in's power meter after three seconds and reports its id.
            handler.postDelayed(() -> setValue(vendor(0x04), new byte[]{(byte) POWER_METER_ID, POWER_METER_ID >> 8}), 3000);
        }
        if (uuid.equals(vendor(0x05))) setValue(vendor(0x04), new byte[]{0, 0});
        if (uuid.equals(vendor(0x0E))) notifyApp(uuid, value);
    }

    /**
     * One phone-side GATT connection: its own characteristic objects and notification switches.
     * It sits between the phone's GATT and the app's callback, so it sees what the app writes.
     */
    private class Connection extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final Map<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();
        final Set<UUID> notifying = new HashSet<>();

        Connection(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        BluetoothGattService service(UUID uuid, List<UUID> characteristicUuids) {
            BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            for (UUID characteristicUuid : characteristicUuids) {
                BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(characteristicUuid, PROPERTIES,
                        BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
                characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
                characteristic.setValue(values.getOrDefault(characteristicUuid, new byte[0]));
                shadowOf(gatt).allowCharacteristicNotification(characteristic);
                service.addCharacteristic(characteristic);
                characteristics.put(characteristicUuid, characteristic);
            }
            return service;
        }

        void notify(UUID uuid, byte[] value) {
            BluetoothGattCharacteristic characteristic = characteristics.get(uuid);
            if (characteristic == null || !notifying.contains(uuid) || !shadowOf(gatt).isConnected()) return;
            deliver(() -> {
                characteristic.setValue(value);
                app.onCharacteristicChanged(gatt, characteristic, value);
            });
        }

        /**
         * On the main thread an answer comes at once, so the screens' flow stays in step. A caller
         * on its own thread (the DFU service) writes and then waits, as it would for the radio, so
         * its answers come a few milliseconds later from the radio thread, in order.
         */
        void deliver(Runnable answer) {
            if (Looper.myLooper() == Looper.getMainLooper()) answer.run();
            else radio.schedule(answer, 5, java.util.concurrent.TimeUnit.MILLISECONDS);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                lastTick = SystemClock.elapsedRealtime();
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, 1000);
            } else {
                connections.remove(this);
                if (connections.isEmpty()) handler.removeCallbacks(tick);
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            deliver(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            deliver(() -> app.onCharacteristicRead(g, c, value, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            deliver(() -> app.onCharacteristicWrite(g, c, status));
            written(this, c);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            byte[] value = d.getValue();
            UUID uuid = d.getCharacteristic().getUuid();
            if (value != null && value.length > 0 && value[0] != 0) notifying.add(uuid);
            else notifying.remove(uuid);
            deliver(() -> app.onDescriptorWrite(g, d, status));
            if (uuid.equals(vendor(0x0E))) handler.post(() -> notify(uuid, values.get(uuid)));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            deliver(() -> app.onMtuChanged(g, mtu, status));
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            deliver(() -> app.onPhyUpdate(g, txPhy, rxPhy, status));
        }

        @Override
        public void onPhyRead(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            deliver(() -> app.onPhyRead(g, txPhy, rxPhy, status));
        }
    }

    /**
     * The Secure DFU bootloader: a command object (the init packet) and data objects (the
     * application image), each selected, created, filled through the packet characteristic,
     * checksummed and executed; answers go out as control point notifications.
     */
    private class Dfu {
        private static final int COMMAND = 1;
        private static final int DATA = 2;
        private static final int MAX_COMMAND = 512;
        private static final int MAX_DATA = 4096;
        private final java.io.ByteArrayOutputStream command = new java.io.ByteArrayOutputStream();
        private final java.io.ByteArrayOutputStream image = new java.io.ByteArrayOutputStream();
        private int type = COMMAND;
        private int executedImage;
        private int receiptEvery;
        private int packets;

        void command(Connection connection, byte[] value) {
            int op = value[0] & 0xFF;
            switch (op) {
                case 0x02:
                    receiptEvery = (value[1] & 0xFF) | (value[2] & 0xFF) << 8;
                    respond(connection, op, 1);
                    break;
                case 0x06:
                    type = value[1];
                    java.io.ByteArrayOutputStream selected = type == COMMAND ? command : image;
                    respond(connection, op, 1, type == COMMAND ? MAX_COMMAND : MAX_DATA, selected.size(), crc(selected));
                    break;
                case 0x01: {
                    type = value[1];
                    if (type == COMMAND) {
                        command.reset();
                    } else {
                        // What was sent but not executed is dropped; the image resumes after the last executed object.
                        byte[] kept = java.util.Arrays.copyOf(image.toByteArray(), executedImage);
                        image.reset();
                        image.write(kept, 0, kept.length);
                    }
                    packets = 0;
                    respond(connection, op, 1);
                    break;
                }
                case 0x03: {
                    java.io.ByteArrayOutputStream current = type == COMMAND ? command : image;
                    respond(connection, op, 1, current.size(), crc(current));
                    break;
                }
                case 0x04:
                    if (type == DATA) executedImage = image.size();
                    respond(connection, op, 1);
                    int size = appSize();
                    if (type == DATA && size > 0 && executedImage >= size) restart();
                    break;
                default:
                    respond(connection, op, 2);
            }
        }

        void packet(Connection connection, byte[] value) {
            java.io.ByteArrayOutputStream current = type == COMMAND ? command : image;
            current.write(value, 0, value.length);
            packets++;
            if (receiptEvery > 0 && packets % receiptEvery == 0) respond(connection, 0x03, 1, current.size(), crc(current));
        }

        private void respond(Connection connection, int op, int result, int... words) {
            byte[] out = new byte[3 + words.length * 4];
            out[0] = 0x60;
            out[1] = (byte) op;
            out[2] = (byte) result;
            for (int i = 0; i < words.length; i++) {
                for (int b = 0; b < 4; b++) out[3 + i * 4 + b] = (byte) (words[i] >> (8 * b));
            }
            connection.notify(DFU_CONTROL_POINT, out);
        }

        private int crc(java.io.ByteArrayOutputStream bytes) {
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(bytes.toByteArray());
            return (int) crc.getValue();
        }

        /** app_size (field 7 of the init command) and fw_version (field 1), read from the init packet. */
        private long[] initFields() {
            return FirmwarePackage.initFields(command.toByteArray());
        }

        private int appSize() {
            return (int) initFields()[1];
        }

        /** The new firmware runs: the trainer restarts, so every connection drops. */
        private void restart() {
            long version = initFields()[0];
            values.put(uuid16(0x2A26), FirmwarePackage.versionName(version).getBytes(StandardCharsets.UTF_8));
            command.reset();
            image.reset();
            executedImage = 0;
            handler.postDelayed(() -> {
                for (Connection connection : new ArrayList<>(connections)) shadowOf(connection.gatt).notifyDisconnection(ADDRESS);
            }, 100);
        }
    }
}
