/*
 * Builds an XML document for a background work request and returns its serialized form as worker
 * output. createRequest stores three strings, read reflectively from a context object, in the
 * input data. It builds a one-time request with an initial delay and keeps the given Document in a
 * static map under that request's id. When the work runs, doWork removes that entry; a document
 * with children is filtered through the /data filter tree into a fresh document, otherwise one is
 * built from the input data. The chosen document is turned into a string by a reflectively
 * resolved method and stored under "carbon_xml_data", which is preset to an empty string.
 */
package com.velvetec.provider.carbon.implworker.worker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.velvetec.client.ReflectionHelper;
import com.velvetec.internal.DecodeState;
import com.velvetec.internal.XPathFilter;
import com.velvetec.platform.workmanager.OneTimeWorkRequest;
import com.velvetec.platform.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CreateCarbonGeoPackageWorker extends Worker {
    /**
     * Passes documents from createRequest to doWork across threads, keyed by work request id; an
     * entry stays until a run with that id removes it.
     */
    public static final Map<UUID, Document> carbonDocuments = new ConcurrentHashMap<>();
    /**
     * Root of the filter tree used by importDocument: the /data node with its child paths, where
     * operator_app and custom_fields carry their own nested child filters. Built once per instance
     * in the constructor.
     */
    public final XPathFilter dataPath;
    /**
     * Static counters shared by every instance and thread; each update sets one to another plus a
     * constant, modulo 128, so updated values stay in 0..127.
     */
    public static int rotationCounterA;
    public static int rotationCounterB = 1;
    public static int rotationCounterC;
    public static int rotationCounterD = 1;
    /**
     * Masked table read by decodeString; each call unmasks it into a fresh array, so this array
     * itself is not modified here.
     */
    public static char[] encodedChars = "".toCharArray();

    public CreateCarbonGeoPackageWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        XPathFilter initialReq = new XPathFilter("/data/initial_req", null);
        XPathFilter akey = new XPathFilter("/data/akey", null);
        XPathFilter token = new XPathFilter("/data/token", null);
        XPathFilter sessionId = new XPathFilter("/data/session_id", null);
        XPathFilter os = new XPathFilter("/data/os", null);
        List<XPathFilter> operatorAppPermissions = Arrays.asList(
                new XPathFilter("/data/operator_app/permissions", null)
        );
        XPathFilter operatorApp = new XPathFilter("/data/operator_app", operatorAppPermissions);
        XPathFilter geolocationTimeout = new XPathFilter("/data/geolocation_timeout", null);
        XPathFilter uname = new XPathFilter("/data/uname", null);
        XPathFilter reason = new XPathFilter("/data/reason", null);
        XPathFilter cellIp = new XPathFilter("/data/cell_ip", null);
        XPathFilter sdk = new XPathFilter("/data/sdk", null);
        List<XPathFilter> customFields = Arrays.asList(
                new XPathFilter("/data/custom_fields/custom_field", null)
        );

        // Fixed-size list from Arrays.asList, handed to the /data filter in this order.
        List<XPathFilter> dataChildren = Arrays.asList(
                initialReq,
                akey,
                token,
                sessionId,
                os,
                operatorApp,
                geolocationTimeout,
                uname,
                reason,
                cellIp,
                sdk,
                new XPathFilter("/data/custom_fields", customFields),
                new XPathFilter("/data/device_connection_type", null),
                new XPathFilter("/data/wifi", null),
                new XPathFilter("/data/gps", null),
                new XPathFilter("", null)
        );
        this.dataPath = new XPathFilter("/data", dataChildren);
    }


    /**
     * Calls a reflectively resolved method with a fixed message first; a failure there is rethrown
     * and ends the run before any output exists, unlike failures in the later try block.
     */
    @Override
    public Result doWork() {
        Data input;
        Data.Builder outputBuilder;
        // Output key; it is filled with an empty string first, so the result carries it even when
        // nothing is serialized, and is overwritten only by a non-empty string.
        String carbonCheckoutXmlData = "carbon_xml_data";
        // Helper methods are resolved reflectively and cached by key.
        Map<Integer, Object> methodCache;
        try {
            Object[] logArgs = {"CreateGeoPackageWorker doWork"};
            methodCache = ReflectionHelper.methodCache;
            // Lookups are cached under fixed integer keys in a shared map; on a miss the class
            // comes from lookupBindings, the method is fetched by name and parameter types and
            // stored so later calls skip the lookup. Invoking with a null target requires the
            // method to be static.
            Object method = methodCache.get(1175808230);
            if (method == null) {
                method = ((Class<?>) ReflectionHelper.lookupBindings(43 - KeyEvent.getDeadChar(0, 0), 5790 - KeyEvent.normalizeMetaState(0), (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).getMethod("isNeedRetry", String.class);
                methodCache.put(1175808230, method);
            }
            ((Method) method).invoke(null, logArgs);
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
        input = getInputData();
        outputBuilder = new Data.Builder();
        outputBuilder.putString(carbonCheckoutXmlData, "");
        // Each run takes the document its own request was created with, once.
        Document carbonDocument = carbonDocuments.remove(getId());
        try {
            Document paramDoc = null;
            // A parked document is preferred only when it has children; an empty one falls through
            // to the input data below.
            if (carbonDocument != null) {
                rotationCounterD = (rotationCounterC + 43) % 128;
                if (carbonDocument.hasChildNodes()) {
                    paramDoc = importDocument(carbonDocument);
                }
            }
            if (paramDoc == null) {
                // With input data present a new document is built from it; only when input is null
                // is the parked document used as is, which may be null or childless.
                paramDoc = input != null ? createDocument(input) : carbonDocument;
            }
            // A null document leaves the empty-string output in place.
            if (paramDoc != null) {
                rotationCounterD = (rotationCounterC + 101) % 128;
                String stringDocument;
                try {
                    Object[] args = {paramDoc};
                    Object method = methodCache.get(-2030429900);
                    if (method == null) {
                        method = ((Class<?>) ReflectionHelper.lookupBindings(51 - View.resolveSize(0, 0), KeyEvent.normalizeMetaState(0) + 6371, (char) TextUtils.getOffsetAfter("", 0))).getMethod("ResultCallback", Document.class);
                        methodCache.put(-2030429900, method);
                    }
                    // Serializes the document through a static method resolved and cached like the
                    // one above, under its own key.
                    stringDocument = (String) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw rethrowCause(e);
                }

                // TextUtils.isEmpty is true for both null and "", so either keeps the empty
                // default.
                if (!TextUtils.isEmpty(stringDocument)) {
                    outputBuilder.putString(carbonCheckoutXmlData, stringDocument);
                }
            }
        } catch (Exception exception) {
            // Any Exception from choosing, building, importing or serializing arrives here. The
            // message goes into an argument array matching the {0} placeholder, and the exception,
            // pattern and array are passed to the method below. An Error, including one rethrown
            // from a reflective call, is not caught here.
            Object[] detailArgs = {exception.getMessage()};
            try {
                Object[] logArgs = {exception, "Can not close the writer when transform the XML data for engine request. Details: {0}", detailArgs};
                Map<Integer, Object> logCache = ReflectionHelper.methodCache;
                Object method = logCache.get(832676477);
                if (method == null) {
                    float length = PointF.length(0.0f, 0.0f);
                    method = ((Class<?>) ReflectionHelper.lookupBindings((length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)) + 43, 5790 - Color.red(0), (char) View.getDefaultSize(0, 0))).getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                    logCache.put(832676477, method);
                }
                ((Method) method).invoke(null, logArgs);
            } catch (Throwable e) {
                throw rethrowCause(e);
            }
        }
        // Reached after a normal run and after a handled Exception, so the result is success
        // either way, holding the serialization or the empty default.
        Result result = Result.success(outputBuilder.build());
        rotationCounterC = (rotationCounterD + 55) % 128;
        if (rotationCounterC % 2 != 0)
            throw null;
        return result;
    }

    /**
     * Builds a small document from three strings read from the input data: one becomes an
     * attribute of a root element and the other two become the text of two child elements,
     * appended in that order. The DocumentBuilder comes from a static no-argument method cached
     * under the same key importDocument uses, so whichever runs first fills the cache for both.
     * Keys and element and attribute names all come from decodeString.
     */
    public static Document createDocument(Data inputData) throws ParserConfigurationException {
        rotationCounterC = (rotationCounterD + 105) % 128;
        DocumentBuilder documentBuilder;
        try {
            Map<Integer, Object> methodCache = ReflectionHelper.methodCache;
            Object method = methodCache.get(206004572);
            if (method == null) {
                method = ((Class<?>) ReflectionHelper.lookupBindings(TextUtils.lastIndexOf("", '0', 0) + 52, KeyEvent.keyCodeFromString("") + 6371, (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16))).getMethod("setX", null);
                methodCache.put(206004572, method);
            }
            documentBuilder = (DocumentBuilder) ((Method) method).invoke(null, null);
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
        Document now = documentBuilder.newDocument();
        int[] iArr2 = {};
        Object[] objArr2 = new Object[1];
        String str = "";
        int[] iArr1 = {};
        decodeString(str, iArr1, true, objArr2);
        String string = inputData.getString(((String) objArr2[0]).intern());
        Object[] objArr3 = new Object[1];
        decodeString("", iArr2, true, objArr3);
        String string2 = inputData.getString(((String) objArr3[0]).intern());
        int[] iArr4 = {};
        Object[] objArr4 = new Object[1];
        decodeString(str, iArr4, true, objArr4);
        String string3 = inputData.getString(((String) objArr4[0]).intern());
        Object[] objArr5 = new Object[1];
        decodeString(str, iArr1, false, objArr5);
        // Of the three values read above, the third becomes the root's attribute, the first fills
        // the first child's text and the second fills the second child's text.
        Element createElement = now.createElement(((String) objArr5[0]).intern());
        Object[] objArr6 = new Object[1];
        decodeString(str, iArr2, true, objArr6);
        createElement.setAttribute(((String) objArr6[0]).intern(), string3);
        Object[] objArr7 = new Object[1];
        decodeString(str, iArr1, true, objArr7);
        Element createElement2 = now.createElement(((String) objArr7[0]).intern());
        createElement2.setTextContent(string);
        createElement.appendChild(createElement2);
        Object[] objArr8 = new Object[1];
        decodeString(str, iArr1, true, objArr8);
        Element createElement3 = now.createElement(((String) objArr8[0]).intern());
        createElement3.setTextContent(string2);
        createElement.appendChild(createElement3);
        // The root is attached only after its children, so the document gains its whole tree in
        // one step.
        now.appendChild(createElement);
        rotationCounterC = (rotationCounterD + 21) % 128;
        return now;
    }

    /**
     * Copies the part of the given document selected by dataPath into a new document and returns
     * it. A new XPath is made on each call and passed to select with the source, so no XPath
     * object is shared between runs.
     */
    public final Document importDocument(@NonNull Document document) throws ParserConfigurationException, XPathExpressionException {
        rotationCounterD = (rotationCounterC + 109) % 128;
        XPath dataPathBuilder = XPathFactory.newInstance().newXPath();
        DocumentBuilder documentBuilder;
        try {
            Map<Integer, Object> methodCache = ReflectionHelper.methodCache;
            Object method = methodCache.get(206004572);
            if (method == null) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                method = ((Class<?>) ReflectionHelper.lookupBindings(51 - View.MeasureSpec.makeMeasureSpec(0, 0), 6372 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)), (char) KeyEvent.getDeadChar(0, 0))).getMethod("setX", null);
                methodCache.put(206004572, method);
            }
            documentBuilder = (DocumentBuilder) ((Method) method).invoke(null, null);
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
        Document dataDocument = documentBuilder.newDocument();
        // importNode with deep set to true copies the selected node and its subtree into the new
        // document, leaving the source unchanged; appendChild then makes the copy the root.
        dataDocument.appendChild(dataDocument.importNode(this.dataPath.select(document, dataPathBuilder), true));
        int i = rotationCounterD + 51;
        rotationCounterC = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return dataDocument;
    }

    /**
     * Decodes a slice of the masked character table and stores the resulting string in objArr[0].
     */
    private static void decodeString(String str, int[] iArr, boolean z, Object[] objArr) {
        byte[] bytes;
        try {
            bytes = str != null ? str.getBytes("ISO-8859-1") : null;
        } catch (UnsupportedEncodingException uee) {
            throw sneakyThrow(uee);
        }
        DecodeState ac = new DecodeState();
        // iArr needs at least four entries: slice start in the table, slice length, an amount
        // subtracted from each char, and a rotation count.
        int length2 = iArr[0];
        int length = iArr[1];
        int length3 = iArr[2];
        int length4 = iArr[3];
        char[] cArr = encodedChars;
        if (cArr != null) {
            char[] unmasked = new char[cArr.length];
            for (int j = 0; j < cArr.length; j++) {
                // Each char is XORed with the long constant; the int then char casts keep only the
                // low 16 bits, so only those bits of the constant matter.
                unmasked[j] = (char) (int) (cArr[j] ^ 0x2b3b24befd76cdffL);
            }
            cArr = unmasked;
        }
        char[] cArr2 = new char[length];
        // Start plus length must lie within the table, or arraycopy throws.
        System.arraycopy(cArr, length2, cArr2, 0, length);
        // With a byte string, each char becomes twice its slice value, plus one when the matching
        // byte is 1, minus the previously produced char; the first predecessor is 0 or 1. For
        // example, slice value 65 with byte 1 and predecessor 0 gives 65*2+1-0 = 131, which is
        // then the predecessor for the next char. bytes must be at least as long as the slice.
        if (bytes != null) {
            int i = rotationCounterA + 43;
            rotationCounterB = i % 128;
            char c;
            if (i % 2 == 0) {
                cArr = new char[length];
                ac.position = 1;
                c = 1;
            } else {
                cArr = new char[length];
                ac.position = 0;
                c = 0;
            }
            while (true) {
                int i2 = ac.position;
                if (i2 >= length) {
                    break;
                }
                rotationCounterB = (rotationCounterA + 37) % 128;
                if (bytes[i2] == 1) {
                    cArr[i2] = (char) (cArr2[i2] * 2 + 1 - c);
                } else {
                    cArr[i2] = (char) (cArr2[i2] * 2 - c);
                }
                c = cArr[i2];
                ac.position = i2 + 1;
            }
            rotationCounterA = (rotationCounterB + 29) % 128;
            cArr2 = cArr;
        }
        // A positive rotation count moves the first length4 chars to the end: with length 5, count
        // 2 and abcde, cArr3 keeps a copy, slots 3 and 4 get a and b, slots 0 to 2 get c, d and e,
        // giving cdeab.
        if (length4 > 0) {
            char[] cArr3 = new char[length];
            System.arraycopy(cArr2, 0, cArr3, 0, length);
            int i4 = 0;
            System.arraycopy(cArr3, i4, cArr2, length - length4, length4);
            System.arraycopy(cArr3, length4, cArr2, i4, length - length4);
        }
        // When z is set the chars are reversed into a new array, so cdeab becomes baedc.
        if (z) {
            char[] cArr4 = new char[length];
            ac.position = 0;
            while (true) {
                int i5 = ac.position;
                if (i5 < length) {
                    cArr4[i5] = cArr2[(length - i5) - 1];
                    ac.position = i5 + 1;
                } else {
                    cArr2 = cArr4;
                    break;
                }
            }
        }
        // A positive shift subtracts iArr[2] from every char; 131 with a shift of 3 becomes 128.
        // Values below the shift wrap around through the char cast.
        if (length3 > 0) {
            ac.position = 0;
            rotationCounterA = (rotationCounterB + 75) % 128;
            while (true) {
                int i6 = ac.position;
                if (i6 >= length) {
                    break;
                }
                rotationCounterA = (rotationCounterB + 49) % 128;
                cArr2[i6] = (char) (cArr2[i6] - iArr[2]);
                ac.position = i6 + 1;
            }
        }
        // Callers read the result from index 0 and cast it to String.
        objArr[0] = new String(cArr2);
    }

    /**
     * Builds the request that later runs doWork. Three strings from no-argument methods called
     * reflectively on the context object are stored under decoded keys. The request is tagged and
     * delayed by delayMillis, and the document is stored in carbonDocuments under the new
     * request's id. The request is returned without being enqueued here.
     */
    public static OneTimeWorkRequest createRequest(@NonNull Document document, @NonNull Object context, long delayMillis) {
        Data.Builder builder = new Data.Builder();
        String str = "";
        int[] iArr = {};
        Object[] objArr = new Object[1];
        decodeString(str, iArr, true, objArr);
        String key = ((String) objArr[0]).intern();
        Map<Integer, Object> methodCache;
        String value;
        try {
            methodCache = ReflectionHelper.methodCache;
            Object method = methodCache.get(-1050654600);
            if (method == null) {
                float length = PointF.length(0.0f, 0.0f);
                method = ((Class<?>) ReflectionHelper.lookupBindings(KeyEvent.keyCodeFromString("") + 37, 1228 - (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)), (char) (13335 - AndroidCharacter.getMirror('0')))).getMethod("getObbDir", null);
                methodCache.put(-1050654600, method);
            }
            // Invoked on context rather than statically, so the resolved method must be an
            // instance method of context's class returning a String, or the invoke or cast fails.
            value = (String) ((Method) method).invoke(context, null);
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
        builder.putString(key, value);
        String str2 = "";
        int[] iArr2 = {};
        Object[] objArr2 = new Object[1];
        decodeString(str2, iArr2, true, objArr2);
        String key2 = ((String) objArr2[0]).intern();
        String value2;
        try {
            Object method = methodCache.get(943776315);
            if (method == null) {
                method = ((Class<?>) ReflectionHelper.lookupBindings(38 + TextUtils.indexOf("", '0', 0), 1228 - TextUtils.indexOf("", "", 0), (char) (13286 - TextUtils.indexOf("", '0')))).getMethod("setOnFocusChangeListener", null);
                methodCache.put(943776315, method);
            }
            value2 = (String) ((Method) method).invoke(context, null);
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
        builder.putString(key2, value2);
        Object[] objArr3 = new Object[1];
        decodeString(str2, iArr2, true, objArr3);
        String key3 = ((String) objArr3[0]).intern();
        String value3;
        try {
            Object method = methodCache.get(429456834);
            if (method == null) {
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                method = ((Class<?>) ReflectionHelper.lookupBindings(37 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 1229 + (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1)), (char) (-16763929 - Color.rgb(0, 0, 0)))).getMethod("ResultCallback", null);
                methodCache.put(429456834, method);
            }
            value3 = (String) ((Method) method).invoke(context, null);
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
        builder.putString(key3, value3);
        OneTimeWorkRequest.Builder delay = new OneTimeWorkRequest.Builder(CreateCarbonGeoPackageWorker.class)
                .addTag("CreateCarbonGeoPackageWorker")
                .setInputData(builder.build())
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS);
        OneTimeWorkRequest oneTimeWorkRequest = delay.build();
        // The document is stored only after build() has fixed the request id, which doWork later
        // passes to remove via getId().
        carbonDocuments.put(oneTimeWorkRequest.getId(), document);
        rotationCounterD = (rotationCounterC + 111) % 128;
        return oneTimeWorkRequest;
    }

    /**
     * Rethrows the cause of a failed reflective call, or the failure itself when it has no cause.
     */
    private static RuntimeException rethrowCause(Throwable e) {
        // A reflective invoke wraps a thrown exception in InvocationTargetException, so unwrapping
        // rethrows the invoked method's own exception; failures without a cause are rethrown as
        // they are.
        Throwable cause = e.getCause();
        if (cause != null) {
            throw sneakyThrow(cause);
        }
        throw sneakyThrow(e);
    }

    /**
     * Throws the given throwable unchanged, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so a checked exception escapes undeclared; the
        // RuntimeException return type is never produced and only lets callers write throw.
        throw (T) thrown;
    }
}
