/*
 * Keeps one Bluetooth LE GATT link to a watch: it opens the link, writes command bytes, enables
 * notifications and decodes notification payloads into record lists for delivery. The work is
 * split over three handlers. GattCallback copies each platform event and posts a task to
 * bleHandler. Outgoing requests are posted as tasks to pushHandler. handleNotification ends by
 * posting a delivery task to mainHandler. The public fields are the state those tasks share:
 * callbacks, the ack and wait flags that retry loops poll, and lists that collect multi-packet
 * streams between their first and last packet. Every GATT call here is skipped while gatt is null,
 * so connect must come first; after onDestroy both worker threads stop and tasks posted to them no
 * longer run.
 */
package app.ble.task

import com.velraro.watch.model.db.config.SedentaryReminderConfig
import device.command.SedentaryReminder
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import gatt.GattInfo
import device.command.AutoTestCommand
import device.command.BloodOxygenRecord
import device.command.BloodPressureRecord
import device.command.BodyTempRecord
import device.command.BravaZoData
import device.command.ClockSettingData
import device.command.DeviceInfo
import device.command.EcgSample
import device.command.FeatureConfig
import device.command.HandleTestResult
import device.command.HeartRateRecord
import device.command.HeartRateSample
import device.command.HrsCmdResponse
import device.command.HrvRecord
import device.command.LastData
import device.command.PressureRecord
import device.command.SegmentStep
import device.command.SleepDetail
import device.command.SleepHeader
import device.command.SleepRecord
import device.command.SportDetailItem
import device.command.DortaNix
import device.command.UserBean
import device.command.WeatherUiState
import app.helpers.ArrayUtils as LogUtil
import util.ByteUtils
import callback.BleCallback
import callback.BleConnectionListener
import tasks.CommandListTask
import tasks.HrvListTask
import tasks.ResponseTask
import tasks.SettingTask
import app.runnable.CallbackTask
import app.runnable.CommandTask
import app.runnable.GattConnectTask
import app.runnable.ActionTask as HeartRateListTask
import app.runnable.MultiTaskRunnable
import app.runnable.RunnableDispatcher
import app.runnable.ScanResultTask
import app.runnable.FeatureConfigTask
import app.runnable.IntPayloadTask
import app.runnable.PressureListTask
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.UUID

@JvmSuppressWildcards
class BleConnection(@JvmField var context: Context) {

    @JvmField
    var flagA = false
    @JvmField
    var notifyBusy = false
    @JvmField
    var flagB = false
    @JvmField
    var sleepCallback: BleCallback<Boolean>? = null
    @JvmField
    var flagC = false
    @JvmField
    var readBusy = false
    @JvmField
    var flagD = false
    @JvmField
    var versionCallback: BleCallback<FeatureConfig>? = null
    @JvmField
    var flagE = false
    @JvmField
    var connectPending = false
    @JvmField
    var flagF = false
    @JvmField
    var bondPending = false
    @JvmField
    var flagG = false
    @JvmField
    var deviceNameCallback: BleCallback<String>? = null
    @JvmField
    var flagH = false
    @JvmField
    var servicesReady = false
    @JvmField
    var flagI = false
    @JvmField
    var charReady = false
    @JvmField
    var flagJ = false
    @JvmField
    var descReady = false
    @JvmField
    var historyCallback: BleCallback<List<EcgSample>>? = null
    @JvmField
    var alarmCallback: BleCallback<UserBean>? = null
    @JvmField
    var flagL = false
    @JvmField
    var rateFlag = false
    @JvmField
    var flagM = false
    @JvmField
    var alarmFlag = false
    @JvmField
    var pairFlag = false
    @JvmField
    var bodyListCallback: BleCallback<List<SegmentStep>>? = null
    @JvmField
    var statusCallback: BleCallback<HandleTestResult>? = null
    @JvmField
    var flagP = false
    @JvmField
    var stepFlag = false
    @JvmField
    var sleepFlag = false
    @JvmField
    var rssiCallback: BleCallback<Int>? = null
    @JvmField
    var heartFlag = false
    @JvmField
    var calorieFlag = false
    @JvmField
    var heartListCallback: BleCallback<List<SleepRecord>>? = null
    @JvmField
    var settingsCallback: BleCallback<ClockSettingData>? = null
    @JvmField
    var flagV = false
    @JvmField
    var dialFlag = false
    @JvmField
    var syncDone = false
    @JvmField
    var stepListCallback: BleCallback<List<HeartRateRecord>>? = null
    @JvmField
    var flagX = false
    @JvmField
    var alarmListCallback: BleCallback<List<AutoTestCommand>>? = null
    @JvmField
    var sleepListCallback: BleCallback<List<BloodOxygenRecord>>? = null
    @JvmField
    var flagZ = false
    @JvmField
    var historyFlag = false
    @JvmField
    var measureCallback: BleCallback<List<HrvRecord>>? = null
    @JvmField
    var calorieListCallback: BleCallback<List<BloodPressureRecord>>? = null
    @JvmField
    var settingFlag = false
    @JvmField
    var flagB0 = false
    @JvmField
    var sportCallback: BleCallback<List<PressureRecord>>? = null
    @JvmField
    var dialCallback: BleCallback<List<BodyTempRecord>>? = null
    @JvmField
    var enableFlag = false
    @JvmField
    var flagD0 = false
    @JvmField
    var pushFlag = false
    /**
     * The stop condition of every retry loop in this class: each loop exits as soon as this is
     * false. disconnect, onDestroy and a failed MTU change clear it before calling
     * gatt.disconnect, so loops on the push thread end rather than keep writing.
     */
    @JvmField
    var connected = false
    /**
     * Set by connect from the MAC address just before the connect task is posted.
     */
    @JvmField
    var device: BluetoothDevice? = null
    /**
     * Item count from bytes 18-19 of the first sport packet. Only its remainder modulo 4 is used,
     * to size the last packet.
     */
    @JvmField
    var sportPacketCount = 0
    /**
     * Header values of the current sport stream. They survive across packets and are copied into
     * the DortaNix built when the last packet arrives.
     */
    @JvmField
    var sportStartFlag = 0
    @JvmField
    var sportStartTime: Long = 0L
    @JvmField
    var sportDuration: Long = 0L
    @JvmField
    var sportSteps: Int = 0
    @JvmField
    var sportCalories: Int = 0
    @JvmField
    var sportDistance: Int = 0
    @JvmField
    var hrSettingCallback: BleCallback<DortaNix>? = null
    @JvmField
    var callbackHolder: BleConnectionListener? = null

    @JvmField
    var daldeDorFlag = false
    @JvmField
    var batteryCallback: BleCallback<DeviceInfo>? = null

    /**
     * Set by lastData to the callback for the read loop it starts.
     */
    @JvmField
    var alarmSettingCallback: BleCallback<LastData>? = null
    @JvmField
    var flagQ = false
    @JvmField
    var mtuRequested = false
    @JvmField
    var heartRateCallback: BleCallback<Int>? = null
    @JvmField
    var retryCount = 0
    @JvmField
    var auxFlagS = false
    @JvmField
    var sendingFlag = 0
    @JvmField
    var stepCallback: BleCallback<Int>? = null
    @JvmField
    var pushingFlag = 0
    @JvmField
    var auxFlagU = false
    @JvmField
    var syncFlag = 0
    /**
     * Invoked straight from handleNotification for device-command codes 8 and 9, on whatever
     * thread runs handleNotification, not through mainHandler.
     */
    @JvmField
    var hexDataCallback: BleCallback<String>? = null
    /**
     * Exit flag for the enableDaldeDorPush loop; that method clears it before it starts polling.
     */
    @JvmField
    var daldeDorDone = false
    @JvmField
    var auxFlagW = false
    /**
     * Set by a one-byte notification of value 4 on the command characteristic; cleared when
     * enableDaldeDorPush starts.
     */
    @JvmField
    var daldeDorError = false
    @JvmField
    var auxFlagX = false
    @JvmField
    var packetIndex = 0
    @JvmField
    var auxFlagY = false
    @JvmField
    var lastPacketIndex = 0
    @JvmField
    var writeBusy = false
    @JvmField
    var auxFlagZ = false

    // --- write acks: set by CharacteristicWriteTask from the command byte of a successful write ---
    @JvmField
    var command5Acked = false
    @JvmField
    var command6Acked = false
    @JvmField
    var command9Acked = false
    @JvmField
    var command10Acked = false
    @JvmField
    var command12Acked = false
    @JvmField
    var command13Acked = false
    @JvmField
    var command14Acked = false
    @JvmField
    var command15Acked = false
    @JvmField
    var command17Acked = false
    @JvmField
    var command18Acked = false
    @JvmField
    var command19Acked = false
    @JvmField
    var command20Acked = false
    @JvmField
    var command22Acked = false
    @JvmField
    var command23Acked = false
    @JvmField
    var command24Acked = false
    @JvmField
    var command25Acked = false
    @JvmField
    var command26Acked = false
    @JvmField
    var command27Acked = false
    @JvmField
    var command29Acked = false
    @JvmField
    var command30Acked = false

    // --- wait flags polled by the retry loops ---
    @JvmField
    var unbindAcked = false
    @JvmField
    var findPhoneAcked = false
    @JvmField
    var firmwareLogAcked = false
    @JvmField
    var handleTestAcked = false
    @JvmField
    var autoHeartAck = false
    @JvmField
    var ecgTestAck = false
    @JvmField
    var languageFlag = false
    @JvmField
    var weatherFlag = false
    @JvmField
    var takePicAck = false
    @JvmField
    var sportCmdAck = false
    @JvmField
    var bravaZoAck = false
    @JvmField
    var handScreenConfigReceived = false
    @JvmField
    var segmentDone = false
    @JvmField
    var ecgStopped = false
    @JvmField
    var settingListenStopped = false
    @JvmField
    var deviceInfoDone = false
    @JvmField
    var batteryDone = false
    @JvmField
    var resultDelivered = false
    /**
     * Polled by lastData, which clears it before the first read so a value left from an earlier
     * call cannot end the loop.
     */
    @JvmField
    var lastDataReceived = false
    @JvmField
    var sleepInfoFlag = false
    @JvmField
    var rateInfoFlag = false
    @JvmField
    var timeSyncFlag = false
    @JvmField
    var sedentaryFlag = false
    @JvmField
    var featureFlag = false
    @JvmField
    var deviceInfoFlag = false
    @JvmField
    var notifyFlag = false
    @JvmField
    var daldeDorUploadFlag = false
    @JvmField
    var settingsFlag = false

    /** Index of the last acknowledged third-app notification packet (push frame 0x16). */
    @JvmField
    var pushThirdAppNotificationIndex = 0
    @JvmField
    var sleepResults = ArrayList<SleepRecord>()
    @JvmField
    var firmwareCallback: BleCallback<Any?>? = null
    /**
     * Stored by setBaseCallback, which also passes the same object to queryBattery.
     */
    @JvmField
    var baseCallback: BleCallback<Any>? = null
    @JvmField
    var hrsCallback: BleCallback<HrsCmdResponse>? = null

    // the same intervals under the names the push tasks use
    @JvmField
    val commandInterval = 20L
    @JvmField
    val packetInterval = 20L
    @JvmField
    val notifyInterval = 100L


    @JvmField
    val maxPayloadSize = 184
    /**
     * Starts at 23, the default ATT MTU (20 payload bytes per write), and takes the negotiated
     * value only when onMtuChanged reports success.
     */
    @JvmField
    var mtu = 23
    @JvmField
    val writeIntervalMs = 20L
    /**
     * Sleep between attempts in lastData and sendRealTime, in milliseconds.
     */
    @JvmField
    val retryIntervalMs = 20L
    /**
     * Sleep between descriptor rewrites in enableDaldeDorPush, in milliseconds.
     */
    @JvmField
    val pollIntervalMs = 100L

    // --- 蓝牙相关 ---
    @JvmField
    var bleHandler: Handler
    @JvmField
    var pushHandler: Handler
    @JvmField
    var mainHandler: Handler

    /** The push thread, under the name the screens use. */
    @JvmField
    var handler: Handler

    /** Where decoded device info is delivered. */
    @JvmField
    var infoHandler: Handler
    /**
     * Assigned in init from the system BluetoothManager, so it is set before any method can run.
     */
    lateinit var bluetoothAdapter: BluetoothAdapter

    // --- GATT 回调 ---
    @JvmField
    var gattCallback = GattCallback()

    // --- 数据容器 ---
    @JvmField
    val bodyRecords = ArrayList<SegmentStep>()
    /**
     * Samples of the current heart-rate-sample stream. Cleared on packet index 1 and left filled
     * after the last packet, when CallbackDoneTask is posted.
     */
    @JvmField
    val heartRateRecords = ArrayList<HeartRateSample>()
    /**
     * Cleared together with sleepRecords and calorieRecords at the start of a sleep-characteristic
     * stream; handleNotification adds nothing to it.
     */
    @JvmField
    val stepRecords = ArrayList<Any>()
    /**
     * SleepHeader entries from sub-command 1 packets of the sleep characteristic.
     */
    @JvmField
    val sleepRecords = ArrayList<SleepHeader>()
    /**
     * SleepDetail entries from sub-command 0 packets of the sleep characteristic.
     */
    @JvmField
    val calorieRecords = ArrayList<SleepDetail>()
    /**
     * Spacing added per sport detail item to sportStartTime, in the same unit as that timestamp.
     * Packets hold 4 items, so packet 2 starts at the start time and packet 3 starts 4 intervals
     * later.
     */
    @JvmField
    var sportSampleInterval = 180
    /**
     * Items of the current sport stream. The header packet clears it, and a completed stream hands
     * on a new list copied from it, so a later clear does not touch the delivered list.
     */
    @JvmField
    val sportDetails = ArrayList<SportDetailItem>()

    // --- 当前 GATT ---
    @JvmField
    var gatt: BluetoothGatt? = null

    /**
     * Two HandlerThreads keep the work apart: bleHandler runs GATT events and the connect task,
     * and pushHandler runs outgoing requests. Retry loops on the push thread sleep while waiting
     * for flags that tasks on bleHandler set. If both kinds of task shared one thread, each loop
     * would stall until its disconnect condition ended it.
     */
    init {
        val bleThread = HandlerThread("BleConnection")
        bleThread.start()
        bleHandler = Handler(bleThread.looper)

        val pushThread = HandlerThread("PushHandlerThread")
        pushThread.start()
        pushHandler = Handler(pushThread.looper)

        mainHandler = Handler(context.mainLooper)
        // handler and infoHandler are the same objects as pushHandler and mainHandler. Clearing
        // the queue under one name also clears what was posted under the other.
        handler = pushHandler
        infoHandler = mainHandler

        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager.adapter
    }

    // --------------- 核心方法 ---------------

    fun writeCharacteristic(serviceUuid: UUID?, charUuid: UUID, value: ByteArray) {
        // Does nothing while gatt is null. With a null serviceUuid it takes the first
        // characteristic with that UUID across all services in discovery order. With a service
        // UUID it goes through findCharacteristic, which keeps the last match.
        gatt?.let { g ->
            val characteristic = if (serviceUuid == null) {
                // 遍历所有服务查找特征
                g.services.asSequence()
                    .flatMap { it.characteristics.asSequence() }
                    .firstOrNull { it.uuid == charUuid }
            } else {
                findCharacteristic(serviceUuid, charUuid)
            }

            // Nothing is written if no characteristic matched.
            characteristic?.let { ch ->
                ch.value = value
                // With WRITE_TYPE_NO_RESPONSE the watch sends no ATT write response.
                ch.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                // The platform allows one outstanding GATT operation, and writeCharacteristic
                // returns false when it cannot start one. The result is not checked here, so
                // callers that must get a command through repeat the write in a loop, as
                // sendRealTime does.
                g.writeCharacteristic(ch)
            }
        }
    }

    /**
     * Decodes one notification payload chosen by characteristic UUID, builds a Runnable holding
     * the decoded records and posts it to mainHandler at the end. Paths that return early post
     * nothing: empty data, failed length checks, a 0xFF index byte, unknown codes, the
     * hexDataCallback codes, and every packet of a multi-packet stream except the last.
     */
    fun handleNotification(uuid: UUID, data: ByteArray) {
        // The hex string is built for every packet, whether logging is on or not.
        val hex = ByteUtils.bytesToHexString(data)
        val logMsg = "特征改变,uuid=$uuid,value.size=${data.size},hexValue=$hex"
        if (LogUtil.enabled) {
            Log.i("yy", logMsg)
        }

        // Guards the data[0] read that every branch below makes.
        if (data.isEmpty()) return

        // Branches are tested in order, and the first UUID equal to the notified one is used.
        val task: Runnable = when (uuid) {
            // The first byte is sign-extended, so byte values 0x80-0xFF arrive as negative ints.
            GattInfo.getTakePicUuid() -> TakePicEnableTask(this, data[0].toInt(), 1)
            GattInfo.getCommandUuid() -> {
                when {
                    // 情况1: 长度19且第1字节为1
                    data.size == 19 && data[0].toInt() == 1 -> {
                        val seq = data[1].toInt()
                        // An index byte of 0xFF (-1 as a signed byte) ends handling without
                        // storing anything.
                        if (seq == -1) return
                        val currentIndex = data[1].toInt() and 0xFF
                        val total = data[2].toInt() and 0xFF
                        // Combined as an Int, so a first byte of 0x80 or more gives a negative
                        // value.
                        val ts = (data[3].toInt() and 0xFF shl 24) or (data[4].toInt() and 0xFF shl 16) or
                                (data[5].toInt() and 0xFF shl 8) or (data[6].toInt() and 0xFF)
                        // The Int is built first and widened afterwards, so 0xFFFFFFFF becomes
                        // -1L, not 4294967295.
                        val dur = ((data[7].toInt() and 0xFF shl 24) or (data[8].toInt() and 0xFF shl 16) or
                                (data[9].toInt() and 0xFF shl 8) or (data[10].toInt() and 0xFF)).toLong()
                        val steps = ((data[11].toInt() and 0xFF shl 24) or (data[12].toInt() and 0xFF shl 16) or
                                (data[13].toInt() and 0xFF shl 8) or (data[14].toInt() and 0xFF)).toLong()
                        val researchId = (data[15].toInt() and 0xFF shl 24) or (data[16].toInt() and 0xFF shl 16) or
                                (data[17].toInt() and 0xFF shl 8) or (data[18].toInt() and 0xFF)

                        val bean = SegmentStep(dur, ts, researchId, steps)
                        // Index 1 starts a new batch and clears whatever an earlier or unfinished
                        // batch left behind.
                        if (currentIndex == 1) {
                            bodyRecords.clear()
                        }
                        bodyRecords.add(bean)
                        // Only the packet whose index equals the total posts a task. With total 3,
                        // packets 1 and 2 are stored and packet 3 posts CallbackNotifyTask.
                        if (currentIndex != total) return
                        CallbackNotifyTask(0, this)
                    }

                    // 情况2: 长度1且内容为4
                    data.size == 1 && data[0] == 4.toByte() -> {
                        daldeDorError = true
                        return
                    }

                    // 情况3: 根据第一个字节的命令码分发
                    else -> {
                        // Dispatch on the command byte. (-127).toByte() is 0x81, which rawCode
                        // below sees as 129.
                        when (data[0]) {
                            6.toByte(), 7.toByte(), 8.toByte(), 9.toByte(), (-127).toByte() -> {
                                val rawCode = data[0].toInt() and 0xFF
                                var vendor = ""
                                var firmware = ""
                                var solution = ""
                                var subtype = 0
                                when (rawCode) {
                                    // Codes 0x81, 6 and 7 carry only a subtype in byte 1.
                                    129, 6, 7 -> { subtype = data[1].toInt() and 0xFF }
                                    8 -> {
                                        // Byte values are appended as signed decimal text with no
                                        // separator. Bytes 1, 2, 3, 4, 5 give "12345", and 0xFF
                                        // adds "-1".
                                        vendor = data[1].toString() + data[2] + data[3] + data[4] + data[5]
                                    }
                                    9 -> {
                                        subtype = data[1].toInt() and 0xFF
                                        // Six bytes are copied into each eight-byte array, so the
                                        // last two stay zero and each hex string ends in four zero
                                        // digits. Firmware comes from bytes 2-7 and solution from
                                        // bytes 10-15; bytes 8 and 9 are skipped.
                                        val fw = ByteArray(8)
                                        val sol = ByteArray(8)
                                        System.arraycopy(data, 2, fw, 0, 6)
                                        System.arraycopy(data, 10, sol, 0, 6)
                                        firmware = ByteUtils.bytesToHexString(fw)
                                        solution = ByteUtils.bytesToHexString(sol)
                                    }
                                }
                                // Fields that a code does not carry stay at "" or 0.
                                val config = FeatureConfig(rawCode, subtype, vendor, firmware, solution)
                                FeatureConfigTask(this, 4, config)
                            }

                            // Layout: type, record id, total, sport type, then a big-endian 32-bit
                            // timestamp in bytes 5-8. At least 9 bytes are read.
                            10.toByte() -> {
                                val type = data[1].toInt() and 0xFF
                                val recordId = data[2].toInt() and 0xFF
                                val total = data[3].toInt() and 0xFF
                                val sportType = data[4].toInt() and 0xFF
                                Log.i("tt", "data[4]=${data[4]},extData=$sportType")
                                val timestamp = ((data[5].toInt() and 0xFF shl 24) or (data[6].toInt() and 0xFF shl 16) or
                                        (data[7].toInt() and 0xFF shl 8) or (data[8].toInt() and 0xFF)).toLong()
                                // The constructor takes timestamp before sportType, the reverse of
                                // the wire order.
                                val info = HandleTestResult(type, recordId, total, timestamp, sportType)
                                TestStatusTask(this, 2, info)
                            }

                            11.toByte() -> {
                                // data[1] is passed signed, so values from 0x80 up become
                                // negative.
                                SetLanguageTask(this, data[1].toInt(), 1)
                            }

                            12.toByte() -> {
                                // Only a byte-1 value of 1 is decoded; any other value posts
                                // nothing.
                                if (data[1].toInt() != 1) return
                                // Bytes 2, 3, 8 and 9 go in as raw bytes, and bytes 4-5 and 6-7 as
                                // big-endian 16-bit values. Ten bytes are read.
                                val user = UserBean(data[2], data[3],
                                    (data[4].toInt() and 0xFF shl 8) or (data[5].toInt() and 0xFF),
                                    (data[6].toInt() and 0xFF shl 8) or (data[7].toInt() and 0xFF),
                                    data[8], data[9])
                                UserInfoDeliverTask(this, 2, user)
                            }

                            13.toByte() -> {
                                // The argument order differs from the wire order. The 32-bit value
                                // at bytes 10-13 is the third argument, ahead of byte 3, the
                                // 32-bit Int at bytes 4-7 and the 16-bit value at bytes 8-9.
                                // Fourteen bytes are read.
                                val setting = ClockSettingData(data[1], data[2],
                                    ((data[10].toInt() and 0xFF shl 24) or (data[11].toInt() and 0xFF shl 16) or
                                            (data[12].toInt() and 0xFF shl 8) or (data[13].toInt() and 0xFF)).toLong(),
                                    data[3],
                                    (data[4].toInt() and 0xFF shl 24) or (data[5].toInt() and 0xFF shl 16) or
                                            (data[6].toInt() and 0xFF shl 8) or (data[7].toInt() and 0xFF),
                                    (data[8].toInt() and 0xFF shl 8) or (data[9].toInt() and 0xFF))
                                SettingTask(this, 3, setting)
                            }

                            14.toByte() -> {
                                // Byte 1 is the response type, followed by three big-endian 32-bit
                                // values at bytes 2, 6 and 10.
                                val respType = data[1]
                                val base = ((data[2].toInt() and 0xFF shl 24) or (data[3].toInt() and 0xFF shl 16) or
                                        (data[4].toInt() and 0xFF shl 8) or (data[5].toInt() and 0xFF)).toLong()
                                val interval = ((data[6].toInt() and 0xFF shl 24) or (data[7].toInt() and 0xFF shl 16) or
                                        (data[8].toInt() and 0xFF shl 8) or (data[9].toInt() and 0xFF)).toLong()
                                val count = ((data[10].toInt() and 0xFF shl 24) or (data[11].toInt() and 0xFF shl 16) or
                                        (data[12].toInt() and 0xFF shl 8) or (data[13].toInt() and 0xFF)).toLong()
                                val resp = HrsCmdResponse(respType.toInt(), base, interval, count)
                                ResponseTask(this, 1, resp)
                            }

                            15.toByte() -> {
                                val typeByte = data[1]
                                val alarmList = ArrayList<AutoTestCommand>()
                                // When byte 1 repeats 15, the packet is a table of up to six
                                // 3-byte entries from byte 2 (one byte plus a 16-bit value),
                                // numbered 0-5 by position. The packet length sets how many: 11
                                // bytes give entries 0-2 and 20 bytes give all six. Any other byte
                                // 1 yields one entry whose number is that byte.
                                if (typeByte == 15.toByte()) {
                                    // 每 3 字节一组
                                    if (data.size >= 5) {
                                        // toShort keeps the 16 bits, so values of 0x8000 and above
                                        // read as negative.
                                        alarmList.add(AutoTestCommand(0, data[2],
                                            ((data[3].toInt() and 0xFF shl 8) or (data[4].toInt() and 0xFF)).toShort()))
                                    }
                                    if (data.size >= 8) {
                                        alarmList.add(AutoTestCommand(1, data[5],
                                            ((data[6].toInt() and 0xFF shl 8) or (data[7].toInt() and 0xFF)).toShort()))
                                    }
                                    if (data.size >= 11) {
                                        alarmList.add(AutoTestCommand(2, data[8],
                                            ((data[9].toInt() and 0xFF shl 8) or (data[10].toInt() and 0xFF)).toShort()))
                                    }
                                    if (data.size >= 14) {
                                        alarmList.add(AutoTestCommand(3, data[11],
                                            ((data[12].toInt() and 0xFF shl 8) or (data[13].toInt() and 0xFF)).toShort()))
                                    }
                                    if (data.size >= 17) {
                                        alarmList.add(AutoTestCommand(4, data[14],
                                            ((data[15].toInt() and 0xFF shl 8) or (data[16].toInt() and 0xFF)).toShort()))
                                    }
                                    if (data.size >= 20) {
                                        alarmList.add(AutoTestCommand(5, data[17],
                                            ((data[18].toInt() and 0xFF shl 8) or (data[19].toInt() and 0xFF)).toShort()))
                                    }
                                } else {
                                    alarmList.add(AutoTestCommand(typeByte.toInt(), data[2],
                                        ((data[3].toInt() and 0xFF shl 8) or (data[4].toInt() and 0xFF)).toShort()))
                                }
                                CommandListTask(this, 1, alarmList)
                            }

                            16.toByte() -> {
                                // Layout: count, big-endian 32-bit base timestamp, 16-bit
                                // interval, then count one-byte values from byte 8. Both checks
                                // make sure every value byte exists, so count 5 needs 13 bytes.
                                if (data.size < 8) return
                                val count = data[1].toInt() and 0xFF
                                if (data.size < 8 + count) return
                                val baseTs = ((data[2].toInt() and 0xFF shl 24) or (data[3].toInt() and 0xFF shl 16) or
                                        (data[4].toInt() and 0xFF shl 8) or (data[5].toInt() and 0xFF)).toLong()
                                val interval = (data[6].toInt() and 0xFF shl 8) or (data[7].toInt() and 0xFF)
                                val records = ArrayList<HrvRecord>()
                                for (i in 0 until count) {
                                    // Samples run backwards from the base, with the interval
                                    // multiplied by 60. With base 1000 and interval 5, samples 0,
                                    // 1 and 2 get 1000, 700 and 400.
                                    val ts = baseTs - i.toLong() * interval * 60
                                    val value = (data[i + 8].toInt() and 0xFF)
                                    records.add(HrvRecord(value, ts))
                                }
                                HrvListTask(this, 2, records)
                            }

                            17.toByte() -> {
                                // Same layout and time steps as command 16, producing
                                // PressureRecord entries.
                                if (data.size < 8) return
                                val count = data[1].toInt() and 0xFF
                                if (data.size < 8 + count) return
                                val baseTs = ((data[2].toInt() and 0xFF shl 24) or (data[3].toInt() and 0xFF shl 16) or
                                        (data[4].toInt() and 0xFF shl 8) or (data[5].toInt() and 0xFF)).toLong()
                                val interval = (data[6].toInt() and 0xFF shl 8) or (data[7].toInt() and 0xFF)
                                val records = ArrayList<PressureRecord>()
                                for (i in 0 until count) {
                                    val ts = baseTs - i.toLong() * interval * 60
                                    val value = (data[i + 8].toInt() and 0xFF)
                                    records.add(PressureRecord(value, ts))
                                }
                                PressureListTask(this, 2, records)
                            }

                            (-128).toByte() -> {
                                // Device log line. The content length is a little-endian 16-bit
                                // value in bytes 1-2 (byte 1 low), unlike the big-endian fields
                                // elsewhere, so 05 00 means 5. Then come a 32-bit timestamp and
                                // the text from byte 7.
                                if (data.size < 7) return
                                val contentLen = ((data[2].toInt() and 0xFF shl 8) or (data[1].toInt() and 0xFF))
                                // Content longer than the bytes after the header posts nothing, so
                                // the copy below stays in bounds.
                                if (contentLen > data.size - 7) return
                                val timestamp = ((data[3].toInt() and 0xFF shl 24) or (data[4].toInt() and 0xFF shl 16) or
                                        (data[5].toInt() and 0xFF shl 8) or (data[6].toInt() and 0xFF)).toLong()
                                val contentBytes = ByteArray(contentLen)
                                System.arraycopy(data, 7, contentBytes, 0, contentLen)
                                // The formatter uses the default locale and time zone. The
                                // timestamp is taken as seconds and scaled to milliseconds.
                                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                val timeStr = sdf.format(Date(timestamp * 1000))
                                // The content is decoded as UTF-8 and prefixed with the formatted
                                // time in brackets and a colon.
                                val message = "[$timeStr]:" + String(contentBytes, Charsets.UTF_8)
                                DeviceLogTask(this, message, 0)
                            }

                            else -> return
                        }
                    }
                }
            }

            GattInfo.getHeartRateSampleUuid() -> {
                // Only 18-byte packets are decoded: index, total and four big-endian 32-bit
                // values.
                if (data.size != 18) return
                val seq = data[0]
                // An index byte of 0xFF ends handling.
                if (seq == (-1).toByte()) return
                val currentIndex = data[0].toInt() and 0xFF
                val total = data[1].toInt() and 0xFF
                val hr = (data[2].toInt() and 0xFF shl 24) or (data[3].toInt() and 0xFF shl 16) or
                        (data[4].toInt() and 0xFF shl 8) or (data[5].toInt() and 0xFF)
                val ts = ((data[6].toInt() and 0xFF shl 24) or (data[7].toInt() and 0xFF shl 16) or
                        (data[8].toInt() and 0xFF shl 8) or (data[9].toInt() and 0xFF)).toLong()
                val ecg1 = (data[10].toInt() and 0xFF shl 24) or (data[11].toInt() and 0xFF shl 16) or
                        (data[12].toInt() and 0xFF shl 8) or (data[13].toInt() and 0xFF)
                val ecg2 = (data[14].toInt() and 0xFF shl 24) or (data[15].toInt() and 0xFF shl 16) or
                        (data[16].toInt() and 0xFF shl 8) or (data[17].toInt() and 0xFF)

                // Constructor order: the 32-bit values from bytes 2, 10 and 14, then the timestamp
                // from bytes 6-9.
                val bean = HeartRateSample(hr, ecg1, ecg2, ts)
                // Same batching as segment steps: index 1 clears the list, and only index == total
                // posts CallbackDoneTask.
                if (currentIndex == 1) {
                    heartRateRecords.clear()
                }
                heartRateRecords.add(bean)
                if (currentIndex != total) return
                CallbackDoneTask(1, this)
            }

            GattInfo.getSleepUuid() -> {
                // An index byte of 0xFF ends handling. Layout: index, total, sub-command, then its
                // fields. Sub-command 0 reads up to byte 11 and sub-command 1 up to byte 18.
                if (data[0] == (-1).toByte()) return
                val curIndex = data[0].toInt() and 0xFF
                val total = data[1].toInt() and 0xFF
                val cmd = data[2].toInt() and 0xFF
                // A new stream clears all three lists, stepRecords included.
                if (curIndex == 1) {
                    calorieRecords.clear()
                    sleepRecords.clear()
                    stepRecords.clear()
                }
                // Sub-commands other than 0 and 1 store nothing, but they still count toward the
                // index == total check.
                when (cmd) {
                    0 -> {
                        // Byte 3 is a type, then a 32-bit date and a 32-bit value; the constructor
                        // takes the type last.
                        val recordType = data[3].toInt() and 0xFF
                        val date = ((data[4].toInt() and 0xFF shl 24) or (data[5].toInt() and 0xFF shl 16) or
                                (data[6].toInt() and 0xFF shl 8) or (data[7].toInt() and 0xFF)).toLong()
                        val steps = ((data[8].toInt() and 0xFF shl 24) or (data[9].toInt() and 0xFF shl 16) or
                                (data[10].toInt() and 0xFF shl 8) or (data[11].toInt() and 0xFF)).toLong()
                        val detail = SleepDetail(date, steps, recordType)
                        calorieRecords.add(detail)
                    }
                    1 -> {
                        // Four single-byte fields (bytes 3-6), four 16-bit fields (bytes 7-14),
                        // then a 32-bit value at bytes 15-18 that the SleepHeader constructor
                        // takes first.
                        val workoutTime = data[3].toInt() and 0xFF
                        val sportType = data[4].toInt() and 0xFF
                        val mode = data[5].toInt() and 0xFF
                        val subMode = data[6].toInt() and 0xFF
                        val dist = (data[7].toInt() and 0xFF shl 8) or (data[8].toInt() and 0xFF)
                        val calories = (data[9].toInt() and 0xFF shl 8) or (data[10].toInt() and 0xFF)
                        val duration = (data[11].toInt() and 0xFF shl 8) or (data[12].toInt() and 0xFF)
                        val maxHr = (data[13].toInt() and 0xFF shl 8) or (data[14].toInt() and 0xFF)
                        val refIdx = ((data[15].toInt() and 0xFF shl 24) or (data[16].toInt() and 0xFF shl 16) or
                                (data[17].toInt() and 0xFF shl 8) or (data[18].toInt() and 0xFF)).toLong()
                        val sleepHeader = SleepHeader(refIdx, workoutTime, sportType, mode, subMode, dist, calories, duration, maxHr)
                        sleepRecords.add(sleepHeader)
                    }
                }
                if (curIndex != total) return
                SportSyncTask(0, this)
            }

            GattInfo.getHeartRateUuid() -> {
                // Layout: count at byte 0, a 32-bit base timestamp, a 16-bit interval, then count
                // value bytes from byte 7, so count 3 needs 10 bytes. Timestamps step back by
                // interval × 60, as for command 16.
                if (data.size < 7) return
                val count = data[0].toInt() and 0xFF
                if (data.size < 7 + count) return
                val baseTs = ((data[1].toInt() and 0xFF shl 24) or (data[2].toInt() and 0xFF shl 16) or
                        (data[3].toInt() and 0xFF shl 8) or (data[4].toInt() and 0xFF)).toLong()
                val interval = (data[5].toInt() and 0xFF shl 8) or (data[6].toInt() and 0xFF)
                val records = ArrayList<HeartRateRecord>()
                for (i in 0 until count) {
                    val ts = baseTs - i.toLong() * interval * 60
                    val value = (data[i + 7].toInt() and 0xFF)
                    records.add(HeartRateRecord(value, ts))
                }
                HeartRateListTask(this, 6, records)
            }

            GattInfo.getBloodOxygenUuid() -> {
                // Same layout and timing as the heart-rate list, with one SpO2 byte per sample.
                if (data.size < 7) return
                val count = data[0].toInt() and 0xFF
                if (data.size < 7 + count) return
                val baseTs = ((data[1].toInt() and 0xFF shl 24) or (data[2].toInt() and 0xFF shl 16) or
                        (data[3].toInt() and 0xFF shl 8) or (data[4].toInt() and 0xFF)).toLong()
                val interval = (data[5].toInt() and 0xFF shl 8) or (data[6].toInt() and 0xFF)
                val records = ArrayList<BloodOxygenRecord>()
                for (i in 0 until count) {
                    val ts = baseTs - i.toLong() * interval * 60
                    val spo2 = (data[i + 7].toInt() and 0xFF)
                    records.add(BloodOxygenRecord(spo2, ts))
                }
                // CommandTask here is the imported app.runnable.CommandTask. Kotlin gives explicit
                // imports priority over same-package classes, which is why
                // app.ble.task.CommandTask is written out in full elsewhere.
                CommandTask(this, 5, records)
            }

            GattInfo.getBloodPressureUuid() -> {
                // Two bytes per sample, systolic then diastolic, so count 2 needs 11 bytes. The
                // constructor takes the timestamp between the two values.
                if (data.size < 7) return
                val count = data[0].toInt() and 0xFF
                if (data.size < 7 + count * 2) return
                val baseTs = ((data[1].toInt() and 0xFF shl 24) or (data[2].toInt() and 0xFF shl 16) or
                        (data[3].toInt() and 0xFF shl 8) or (data[4].toInt() and 0xFF)).toLong()
                val interval = (data[5].toInt() and 0xFF shl 8) or (data[6].toInt() and 0xFF)
                val records = ArrayList<BloodPressureRecord>()
                for (i in 0 until count) {
                    val ts = baseTs - i.toLong() * interval * 60
                    val sbp = data[i * 2 + 7].toInt() and 0xFF
                    val dbp = data[i * 2 + 7 + 1].toInt() and 0xFF
                    records.add(BloodPressureRecord(sbp, ts, dbp))
                }
                MultiTaskRunnable(this, 3, records)
            }

            GattInfo.getDeviceCmdUuid() -> {
                // Dispatch on the unsigned first byte.
                when (data[0].toInt() and 0xFF) {
                    8 -> {
                        // Codes 8 and 9 go straight to hexDataCallback and post nothing.
                        val hex = ByteUtils.bytesToHexString(data)
                        hexDataCallback?.onResult(hex)
                        return
                    }
                    9 -> {
                        val pic = "CMD_TAKE_PICTURE"
                        hexDataCallback?.onResult(pic)
                        return
                    }
                    10 -> {
                        if (data[0] == (-1).toByte()) return
                        if (data.size < 3) return
                        // Every sport packet carries its index and the total in bytes 1 and 2.
                        val curIndex = data[1].toInt() and 0xFF
                        val total = data[2].toInt() and 0xFF
                        val msg = "SPORT_DATA START curIndex=$curIndex,totalNumber=$total"
                        if (LogUtil.enabled) {
                            Log.i("yy", msg)
                        }

                        // The first packet is the header: flag, start time, duration, steps,
                        // calories, distance and item count, ending at byte 19, so anything
                        // shorter is dropped. The header also empties sportDetails.
                        if (curIndex == 1) {
                            if (data.size < 20) return
                            sportPacketCount = (data[18].toInt() and 0xFF shl 8) or (data[19].toInt() and 0xFF)
                            sportStartFlag = data[3].toInt() and 0xFF
                            sportStartTime = ((data[4].toInt() and 0xFF shl 24) or (data[5].toInt() and 0xFF shl 16) or
                                    (data[6].toInt() and 0xFF shl 8) or (data[7].toInt() and 0xFF)).toLong()
                            sportDuration = ((data[8].toInt() and 0xFF shl 24) or (data[9].toInt() and 0xFF shl 16) or
                                    (data[10].toInt() and 0xFF shl 8) or (data[11].toInt() and 0xFF)).toLong()
                            sportSteps = (data[12].toInt() and 0xFF shl 8) or (data[13].toInt() and 0xFF)
                            sportCalories = (data[14].toInt() and 0xFF shl 8) or (data[15].toInt() and 0xFF)
                            sportDistance = (data[16].toInt() and 0xFF shl 8) or (data[17].toInt() and 0xFF)
                            sportDetails.clear()
                        } else {
                            // 最后一包只含剩余的条目，其余每包 4 条
                            val itemsToParse = if (curIndex == total && sportPacketCount % 4 != 0) {
                                sportPacketCount % 4
                            } else {
                                4
                            }
                            // With 10 items, the stream is the header plus packets of 4, 4 and 2
                            // items. This check needs 20 bytes for four items and 12 for two.
                            if (data.size < 4 + itemsToParse * 4) return
                            for (j in 0 until itemsToParse) {
                                // Item layout: a pace byte, then 12-bit steps and a 12-bit heart
                                // rate packed into the next three bytes. Bytes 12 34 56 give steps
                                // 0x123 (291) and heart rate 0x456 (1110).
                                val base = 4 + j * 4
                                val pace = data[base].toInt() and 0xFF
                                val steps = (data[base + 1].toInt() and 0xFF shl 4) or
                                        (data[base + 2].toInt() and 0xF0 shr 4)
                                val heartRate = (data[base + 2].toInt() and 0x0F shl 8) or
                                        (data[base + 3].toInt() and 0xFF)
                                // Item j of packet n is timed at start + ((n − 2) × 4 + j) ×
                                // sportSampleInterval. With an interval of 180, packet 3 item 1
                                // gets start + 900.
                                val item = SportDetailItem(
                                    pace,
                                    steps,
                                    heartRate,
                                    sportStartTime + (curIndex - 2) * 4 * sportSampleInterval + j * sportSampleInterval
                                )
                                val itemMsg = "sportDetailBean=$item"
                                if (LogUtil.enabled) {
                                    Log.i("yy", itemMsg)
                                }
                                sportDetails.add(item)
                            }
                        }

                        val endMsg = "SPORT_DATA END curIndex=$curIndex,totalNumber=$total"
                        if (LogUtil.enabled) {
                            Log.i("yy", endMsg)
                        }

                        if (curIndex != total) return
                        // The constructor takes distance before calories, the reverse of the
                        // header order.
                        DortaNix(sportStartFlag, sportStartTime, sportDuration, sportSteps, sportDistance, sportCalories, ArrayList(sportDetails))
                            .let { ScanResultTask(this, 4, it) }
                    }
                    // Codes 11 and 13 carry no decoded fields; only the code chooses the task.
                    11 -> FindPhoneTask(0, this)
                    13 -> CommandNotifyTask(0, this)
                    14 -> {
                        // Body temperature: count in byte 1, then count records of 6 bytes (a
                        // 16-bit value and a 32-bit timestamp). Count 2 needs 14 bytes.
                        if (data.size < 2) return
                        val cycleCount = data[1].toInt() and 0xFF
                        if (data.size < 2 + cycleCount * 6) return
                        val segments = ArrayList<BodyTempRecord>()
                        for (k in 0 until cycleCount) {
                            val idx = k * 6
                            val val1 = ((data[idx + 2].toInt() and 0xFF shl 8) or (data[idx + 3].toInt() and 0xFF)).toShort()
                            val val2 = ((data[idx + 4].toInt() and 0xFF shl 24) or (data[idx + 5].toInt() and 0xFF shl 16) or
                                    (data[idx + 6].toInt() and 0xFF shl 8) or (data[idx + 7].toInt() and 0xFF)).toLong()
                            // The 16-bit value is in tenths, so 365 gives 36.5. The constructor
                            // takes the timestamp first.
                            segments.add(BodyTempRecord(val2, val1 / 10.0f))
                        }
                        RunnableDispatcher(this, 3, segments)
                    }
                    else -> return
                }
            }

            GattInfo.getEcgUuid() -> {
                // Same layout as the heart-rate list, but timestamps step back by the plain
                // interval, not interval × 60. Base 1000 and interval 4 give 1000, 996 and 992.
                if (data.size < 7) return
                val count = data[0].toInt() and 0xFF
                if (data.size < 7 + count) return
                val baseTs = ((data[1].toInt() and 0xFF shl 24) or (data[2].toInt() and 0xFF shl 16) or
                        (data[3].toInt() and 0xFF shl 8) or (data[4].toInt() and 0xFF)).toLong()
                val interval = (data[5].toInt() and 0xFF shl 8) or (data[6].toInt() and 0xFF)
                val records = ArrayList<EcgSample>()
                for (i in 0 until count) {
                    val ts = baseTs - i.toLong() * interval
                    val value = (data[i + 7].toInt() and 0xFF)
                    records.add(EcgSample(value, ts))
                }
                DispatchCommandTask(this, records, 1)
            }

            else -> return
        }

        // Reached only by branches that produced a task; every other path returned above.
        mainHandler.post(task)
    }

    // --------------- 表盘推送相关 ---------------

    fun enableDaldeDorPush() {
        // Both flags are reset before the loop, so values from an earlier round cannot end it at
        // once or report a stale error.
        daldeDorDone = false
        daldeDorError = false
        if (LogUtil.enabled) {
            Log.i("yy", "enablePushDaldeDorNotify start")
        }
        // Rewrites the notify descriptor every pollIntervalMs until daldeDorDone is set, the link
        // drops or gatt goes null. It runs at least once and blocks the calling thread throughout.
        do {
            setDaldeDorNotify(true)
            Thread.sleep(pollIntervalMs)
        } while (!daldeDorDone && connected && gatt != null)
        if (LogUtil.enabled) {
            Log.i("yy", "enablePushDaldeDorNotify end")
        }
    }

    /**
     * Same service and descriptor as setUploadNotify, but a different characteristic.
     */
    fun setDaldeDorNotify(enabled: Boolean) =
        setNotification(enabled, GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.SEGMENT_STEPS_MEASUREMENT, GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR)

    fun setUploadNotify(enabled: Boolean) =
        setNotification(enabled, GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC, GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR)

    // --------------- 连接管理 ---------------

    fun connect(address: String) {
        val msg = "connection-->isConnected=$connected,macAddress=$address"
        if (LogUtil.enabled) {
            Log.i("yy", msg)
        }
        // A call while connected is ignored. Otherwise the old gatt is closed so its callbacks
        // stop, and GattConnectTask then opens a new one on bleHandler. getRemoteDevice throws
        // IllegalArgumentException for a malformed address, before anything is closed.
        if (!connected) {
            device = bluetoothAdapter.getRemoteDevice(address)
            gatt?.close()
            bleHandler.post(GattConnectTask(this, 4))
        }
    }

    fun sendInt(value: Int) {
        // Big-endian: 300 becomes 00 00 01 2C.
        val bytes = byteArrayOf(
            (value shr 24 and 0xFF).toByte(),
            (value shr 16 and 0xFF).toByte(),
            (value shr 8 and 0xFF).toByte(),
            (value and 0xFF).toByte()
        )
        pushHandler.post(IntPayloadTask(this, 2, bytes))
    }

    // --------------- 销毁 ---------------

    fun onDestroy() {
        if (LogUtil.enabled) {
            Log.i("yy", "onDestory()")
        }
        // Queued tasks on all three handlers are dropped first, so nothing stale runs during
        // teardown. The final CallbackDoneTask is posted after this step, so it survives.
        // connected is cleared before disconnect so retry loops stop.
        bleHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        pushHandler.removeCallbacksAndMessages(null)
        if (connected) {
            connected = false
            gatt?.disconnect()
            mainHandler.post(CallbackDoneTask(0, this))
        }
        gatt?.close()
        // quitSafely lets messages already due run and then stops the threads. Later posts to
        // bleHandler or pushHandler never run, so this object cannot connect again. mainHandler's
        // looper is the app's main looper and is left running.
        bleHandler.looper.quitSafely()
        pushHandler.looper.quitSafely()
    }

    // --------------- 内部工具方法 ---------------

    fun readCharacteristic(serviceUuid: UUID, charUuid: UUID) {
        // A silent no-op without gatt or the characteristic. The value arrives later through
        // onCharacteristicRead, which copies it and posts CharacteristicReadTask.
        gatt?.let { g ->
            findCharacteristic(serviceUuid, charUuid)?.let { g.readCharacteristic(it) }
        }
    }

    /**
     * Enabling takes two steps: setCharacteristicNotification routes notifications locally, and
     * the descriptor write tells the watch to send them. A missing characteristic does nothing,
     * and a missing descriptor leaves only the local step done. The write result comes back
     * through onDescriptorWrite.
     */
    fun setNotification(enabled: Boolean, serviceUuid: UUID, charUuid: UUID, descUuid: UUID) {
        gatt?.let { g ->
            val ch = findCharacteristic(serviceUuid, charUuid) ?: return
            g.setCharacteristicNotification(ch, enabled)
            val desc = ch.getDescriptor(descUuid) ?: return
            desc.value = if (enabled) BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            else BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
            g.writeDescriptor(desc)
        }
    }

    /**
     * Returns null when gatt is null, services have not been discovered yet, or nothing matches.
     */
    fun findCharacteristic(serviceUuid: UUID, charUuid: UUID): BluetoothGattCharacteristic? {
        var characteristic: BluetoothGattCharacteristic? = null
        gatt?.let { g ->
            // 所有同 UUID 的服务都会被检查，后找到的特征覆盖先找到的
            for (service in g.services) {
                if (service.uuid == serviceUuid) {
                    service.characteristics.firstOrNull { it.uuid == charUuid }?.let { characteristic = it }
                }
            }
        }
        return characteristic
    }

    /**
     * These request methods only post a task to pushHandler and return at once. Tasks run one at a
     * time in posting order, so a task that blocks delays every request posted after it.
     */
    fun queryBattery(callback: BleCallback<Int>) {
        pushHandler.post(CallbackTask(this, 2, callback))
    }

    fun sendCommand(value: Int) {
        pushHandler.post(TestResultTask(value, this))
    }

    fun queryStatus(callback: BleCallback<HandleTestResult>) {
        pushHandler.post(ListenTask(this, callback, 0))
    }

    fun sendSettings(value: Int) {
        pushHandler.post(NotifyFirmwareUploadTask(value, this))
    }

    fun sendRecordList(list: ArrayList<Any>) {
        pushHandler.post(BleTaskRunnable(this, 0, list))
    }

    fun sendAlarm(command: AutoTestCommand) {
        pushHandler.post(SettingTask(this, 2, command))
    }

    fun sendSetting(reminder: BravaZoData) {
        pushHandler.post(CommandTask(this, 4, reminder))
    }

    fun sendPair(flag: Int, value: Int) {
        pushHandler.post(HandleTestTask(this, flag, value))
    }

    fun sendBrightness(value: Int) {
        pushHandler.post(SystemCmdTask(value, this))
    }

    /** Sends the hand-up screen setting {13, enable, startH, startM, endH, endM} until acknowledged. */
    fun setHandScreenConfig(config: device.command.HandScreenConfig) {
        pushHandler.post(MultiTaskRunnable(this, 5, config))
    }

    // --------------- names the screens use ---------------

    val isConnected: Boolean
        get() = connected

    /**
     * Another name for callbackHolder; both read and write the same field.
     */
    var callback: BleConnectionListener?
        get() = callbackHolder
        set(value) {
            callbackHolder = value
        }

    fun disconnect() {
        // Unlike onDestroy, this does not close gatt; connect closes it before the next attempt.
        if (connected) {
            connected = false
            gatt?.disconnect()
        }
    }

    /** Enables or disables the main notify channel (N1) until its descriptor write is confirmed. */
    fun setSegmentStepsNotify(enabled: Boolean) =
        setNotification(enabled, GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.MAIN_NOTIFY_CHARACTERISTIC, GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR)

    /** Listens for manual-test results (HandleTestResult) on the notify channel, as queryStatus. */
    fun setSegmentStepsNotify(callback: BleCallback<HandleTestResult>) = queryStatus(callback)

    fun getBatteryLevel(callback: BleCallback<@JvmWildcard Int>) = queryBattery(callback)

    /**
     * setHandleTest, setTestState and switchMeasure all pass their two arguments unchanged to
     * sendPair.
     */
    fun setHandleTest(type: Int, enable: Int) = sendPair(type, enable)

    fun setTestState(type: Int, enable: Int) = sendPair(type, enable)

    fun switchMeasure(type: Int, enable: Int) = sendPair(type, enable)

    fun sendBravaZo(data: BravaZoData) = sendSetting(data)

    /**
     * Saves the sedentary reminder config and sends it {0D, switch, start h:m, end h:m, interval,
     * no-disturb start h:m, end h:m, u16 steps} until acknowledged (TestStatusTask type 1).
     */
    fun saveSedentaryReminderConfig(config: SedentaryReminderConfig) {
        // The config is saved before anything is sent, so it is stored even when no link is up.
        config.save()
        // Each time is split with /60 and %60, so 570 becomes 9 and 30.
        val reminder = SedentaryReminder(
            if (config.isChecked) 1 else 0,
            config.startTime / 60, config.startTime % 60,
            config.endTime / 60, config.endTime % 60,
            config.interval,
            config.notDisturbStartTime / 60, config.notDisturbStartTime % 60,
            config.notDisturbEndTime / 60, config.notDisturbEndTime % 60,
            config.stepThreshold
        )
        pushHandler.post(TestStatusTask(this, 1, reminder))
    }

    /** Writes the weather command {0A, 10 weather bytes, 0, 0, 0, 0}; call on the push thread. */
    fun pushWeather(state: WeatherUiState) {
        // Runs the task on the caller's thread instead of posting it, unlike the other senders.
        DispatchCommandTask(this, state, 2).run()
    }

    /** Reads the latest-data record (RECORD characteristic) and hands it to the callback. */
    fun lastData(callback: BleCallback<LastData>) {
        // The callback is stored before the first read so it is in place when a result is handled.
        // The flag is cleared so an earlier result cannot end this loop.
        alarmSettingCallback = callback
        lastDataReceived = false
        // Reads every retryIntervalMs until lastDataReceived is set, the link drops or gatt goes
        // null. It reads at least once and blocks the calling thread.
        do {
            readCharacteristic(GattInfo.MAIN_SERVICE, GattInfo.RECORD_CHARACTERISTIC)
            Thread.sleep(retryIntervalMs)
        } while (!lastDataReceived && connected && gatt != null)
    }

    /** Sends the phone's time {05, u32 Unix seconds, type} and waits for the write ack. */
    fun sendRealTime(type: Int) {
        pushHandler.post {
            // The time is taken once, so every retry resends the same seconds value. The whole
            // loop runs on the push thread.
            val now = ByteUtils.toBytes(4, System.currentTimeMillis() / 1000)
            val bytes = byteArrayOf(5, now[0], now[1], now[2], now[3], type.toByte())
            // Cleared right before the first write so an ack from an earlier time sync cannot end
            // this loop.
            command5Acked = false
            do {
                writeCharacteristic(GattInfo.MAIN_SERVICE, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, bytes)
                Thread.sleep(retryIntervalMs)
            } while (!command5Acked && connected && gatt != null)
        }
    }

    /** Turns the watch's firmware log on (1) or off (0) with command 0x81. */
    fun firmwareLogEnable(enable: Int) {
        // The fully qualified name picks this package's CommandTask over the imported one.
        pushHandler.post(app.ble.task.CommandTask(this, enable, 0))
    }

    /** Registers the callback that gets the battery level before a dial push. */
    fun setBaseCallback(callback: BleCallback<Any>) {
        baseCallback = callback
        queryBattery(callback)
    }

    // system commands {1B, type}
    fun systemReboot(callback: BleCallback<Any>?) = sendBrightness(SYSTEM_REBOOT)

    fun systemClose(reason: String?, callback: BleCallback<Any>?) = sendBrightness(SYSTEM_CLOSE)

    fun systemFormat(callback: BleCallback<Any>?) = sendBrightness(SYSTEM_FORMAT)

    fun deletePersonInfo(callback: BleCallback<Any>?) = sendBrightness(SYSTEM_DELETE_PERSON_INFO)

    fun deletePairInfo(callback: BleCallback<Any>?) = sendBrightness(SYSTEM_DELETE_PAIR_INFO)

    /**
     * SYSTEM_* values are the type argument that the system methods above pass to sendBrightness.
     */
    companion object {
        const val DEFAULT_FLAG = 0
        const val SYSTEM_REBOOT = 1
        const val SYSTEM_CLOSE = 2
        const val SYSTEM_FORMAT = 3
        const val SYSTEM_DELETE_PERSON_INFO = 4
        const val SYSTEM_DELETE_PAIR_INFO = 5
    }

    // --------------- 内部 GATT 回调类 ---------------

    inner class GattCallback : BluetoothGattCallback() {
        /**
         * Each override forwards its event to bleHandler, so all GATT handling runs on that one
         * thread in arrival order.
         */
        override fun onCharacteristicChanged(g: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
            super.onCharacteristicChanged(g, characteristic)
            characteristic?.let {
                val uuid = it.uuid
                val value = it.value
                // The characteristic object is reused, and a later event can replace its value
                // before the task runs, so the bytes are copied now.
                val copy = ByteArray(value.size).apply { System.arraycopy(value, 0, this, 0, value.size) }
                bleHandler.post(NotificationTask(this@BleConnection, uuid, copy, 1))
            }
        }

        override fun onCharacteristicRead(g: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
            super.onCharacteristicRead(g, characteristic, status)
            characteristic?.let {
                val uuid = it.uuid
                val value = it.value
                val copy = ByteArray(value.size).apply { System.arraycopy(value, 0, this, 0, value.size) }
                bleHandler.post(CharacteristicReadTask(this@BleConnection, status, uuid, copy))
            }
        }

        override fun onCharacteristicWrite(g: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
            super.onCharacteristicWrite(g, characteristic, status)
            characteristic?.let {
                val uuid = it.uuid
                val value = it.value
                val copy = ByteArray(value.size).apply { System.arraycopy(value, 0, this, 0, value.size) }
                bleHandler.post(CharacteristicWriteTask(this@BleConnection, status, uuid, copy))
            }
        }

        override fun onConnectionStateChange(g: BluetoothGatt?, status: Int, newState: Int) {
            super.onConnectionStateChange(g, status, newState)
            // The raw status and state are passed on unchanged.
            bleHandler.post(ConnectionStateTask(this@BleConnection, status, newState))
        }

        override fun onDescriptorRead(g: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
            super.onDescriptorRead(g, descriptor, status)
            // The descriptor object itself is passed, not a copy of its value.
            bleHandler.post(DescriptorReadTask(this@BleConnection, status, descriptor))
        }

        override fun onDescriptorWrite(g: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
            super.onDescriptorWrite(g, descriptor, status)
            bleHandler.post(DescriptorWriteHandler(this@BleConnection, status, descriptor))
        }

        override fun onMtuChanged(g: BluetoothGatt?, newMtu: Int, status: Int) {
            super.onMtuChanged(g, newMtu, status)
            val msg = "onMtuChanged-->status=$status,mtu=$newMtu"
            if (LogUtil.enabled) {
                Log.i("yy", msg)
            }
            // On success the new size is stored and MtuDelayTask runs one second later on
            // bleHandler. On failure the link is dropped, with connected cleared first so retry
            // loops stop.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mtu = newMtu
                bleHandler.postDelayed(MtuDelayTask(status, this@BleConnection), 1000L)
            } else {
                if (connected) {
                    connected = false
                    gatt?.disconnect()
                }
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(g, status)
            val msg = "发现服务回调status=$status"
            if (LogUtil.enabled) {
                Log.i("yy", msg)
            }
            // This package's CommandTask receives the discovery status, the same class
            // firmwareLogEnable uses.
            bleHandler.post(app.ble.task.CommandTask(this@BleConnection, status, 2))
        }
    }
}
