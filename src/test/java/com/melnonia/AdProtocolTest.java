/*
 * Tests the wire-format messages, the binder stub and the event forwarders under Robolectric,
 * which the Parcel calls need. write sizes a buffer from computeSize, fills it with writeTo and
 * hands the bytes back, and read merges a message from literal bytes. The message tests compare
 * whole byte arrays after a round trip. The other tests drive AdLoaderStub, DelegatingListener,
 * RemoteCallbackHandler and AssetListener through anonymous implementations and check what reaches
 * them.
 */
package com.melnonia;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdProtocolTest {
    /**
     * Fails the test whenever computeSize and the bytes writeTo actually produces disagree, so a
     * size miscount shows up here rather than as a corrupt buffer.
     */
    static byte[] write(ProtoMessage m) throws Exception {
        byte[] bytes = new byte[m.computeSize()];
        ProtoOutput out = new ProtoOutput(bytes);
        m.writeTo(out);
        assertEquals(bytes.length, out.position);
        return bytes;
    }

    /**
     * Takes ints so bytes above 127 can be written unsigned; the cast keeps the low eight bits, so
     * 0xFA becomes -6.
     */
    static <M extends ProtoMessage> M read(M m, int... bytes) {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) bytes[i];
        m.mergeFrom(new ProtoInput(b));
        return m;
    }

    @Test
    public void slotMessageRoundTrips() throws Exception {
        AdSlotMessage m = new AdSlotMessage();
        m.mode = 2;
        m.adSize = read(new AdMessagePart(), 8, 50, 16, 0xFA, 1);
        m.adRequest = read(new AdMessagePart(), 10, 2, 'h', 'i');
        // An empty part is set so that the round trip must keep a present but empty sub-message,
        // which the assertNotNull below checks.
        m.adOptions = new AdMessagePart();
        m.adSlots = new AdMessagePart[] {read(new AdMessagePart(), 8, 1), read(new AdMessagePart(), 8, 2)};
        m.timeout = -1;
        byte[] bytes = write(m);
        AdSlotMessage back = new AdSlotMessage();
        back.mergeFrom(new ProtoInput(bytes));
        assertEquals(2, (int) back.mode);
        assertEquals(-1, (int) back.timeout);
        assertEquals(2, back.adSlots.length);
        assertNotNull(back.adOptions);
        // Writing the read-back copy must give identical bytes, so field order and content both
        // survive.
        assertArrayEquals(bytes, write(back));
    }

    @Test
    public void slotMessageKeepsUnknownField() throws Exception {
        // The input carries a field that AdSlotMessage does not declare; it must be kept and
        // written back in place beside the known ones.
        AdSlotMessage m = read(new AdSlotMessage(), 8, 1, 48, 10, 56, 0x96, 1);
        assertEquals(10, (int) m.timeout);
        assertArrayEquals(new byte[] {8, 1, 48, 10, 56, (byte) 0x96, 1}, write(m));
    }

    /**
     * Writes the IAdLoader interface token first, requires transact to report the code as handled,
     * and lets readException rethrow any exception the stub wrote into the reply.
     */
    static Parcel call(AdLoaderStub stub, int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IAdLoader");
        assertTrue(stub.transact(code, data, reply, 0));
        reply.readException();
        return reply;
    }

    @Test
    public void loaderStubAnswersTransactions() throws Exception {
        AdLoaderStub stub = new AdLoaderStub() {
            public void loadAd(AdLoadRequest r) {}
            public void loadAd(AdLoadRequest r, int n) {}
            public String getAdapterName() { return "adapter"; }
            public boolean isLoading() { return true; }
            public String getResponseAdapterName() { return "response"; }
        };
        assertEquals("adapter", call(stub, 2).readString());
        // isLoading's true comes back as the int 1.
        assertEquals(1, call(stub, 3).readInt());
        assertEquals("response", call(stub, 4).readString());
    }

    @Test
    public void delegatingListenerPassesEventOn() {
        int[] events = {0};
        new DelegatingListener(new AdListenerDelegate() {
            public void onAdEvent() { events[0]++; }
        }).onAdEvent();
        assertEquals(1, events[0]);
    }

    @Test
    public void remoteHandlerForwardsNamedEvents() {
        AdController controller = new AdController();
        List<String> got = new ArrayList<>();
        controller.manager.remoteListener = (name, info) -> got.add(name + "/" + info);
        RemoteCallbackHandler handler = new RemoteCallbackHandler(controller);
        Map<String, String> params = new HashMap<>();
        params.put("info", "i");
        // Without a name the event is dropped, so only the second call reaches the remote
        // listener.
        handler.handleEvent(null, params);
        params.put("name", "n");
        handler.handleEvent(null, params);
        assertEquals(Collections.singletonList("n/i"), got);
    }

    @Test
    public void assetListenerAppliesAsset() {
        AssetOwner owner = new AssetOwner();
        AssetHolder holder = new AssetHolder() {};
        new AssetListener(owner, holder).handleEvent(null, Collections.singletonMap("asset", "a.png"));
        assertSame(holder, owner.holder);
        assertEquals("a.png", owner.asset);
    }
}
