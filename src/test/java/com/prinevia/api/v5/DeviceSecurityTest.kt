/*
 * Covers two parts of the device-security module. Processing network logs takes the batch token
 * from the call, reads the events for it on a thread other than the caller's, and publishes them
 * as one JSON message with a topic. The test stands in a DevicePolicyManager subclass to record
 * that thread and token. Building a linked-function event keeps only the JSON objects from the
 * threat array it is given.
 */
package com.prinevia.api.v5

import android.app.admin.ConnectEvent
import android.app.admin.DevicePolicyManager
import android.app.admin.DnsEvent
import android.app.admin.NetworkEvent
import android.content.ComponentName
import android.content.Intent
import androidx.AnimationKwz.g0
import androidx.AnimationKwz.i0
import androidx.AnimationKwz.l0
import org.json.JSONArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DeviceSecurityTest {
    @Test
    fun networkLogBatchIsPublishedAsJsonFromAnotherThread() {
        // The event ids are assigned after construction, and each one appears in the JSON as "id".
        val dns = DnsEvent("host.test", arrayOf(), 3, "my.app", 1000L).apply { id = 1 }
        val connect = ConnectEvent("", 443, "my.app", 2000L).apply { id = 2 }
        var reader: Thread? = null
        var batch = 0L
        // The override records which thread reads the logs and which batch token it is asked for,
        // then returns both events.
        val dpm = object : DevicePolicyManager(RuntimeEnvironment.getApplication(), null) {
            override fun retrieveNetworkLogs(admin: ComponentName?, batchToken: Long): List<NetworkEvent> {
                reader = Thread.currentThread()
                batch = batchToken
                return listOf(dns, connect)
            }
        }
        // The queue is emptied first, so the poll below can only return this call's message.
        val published = (i0.a() as i0).published.apply { clear() }
        ZDeviceAdmin.processNetworkLogs(dpm, Intent(), 7L)
        // The DNS event serialises its host name and resolved-address count, and the connect event
        // its port; both also carry the tag, id, timestamp and package. The poll waits up to 10 s
        // because publishing happens off the test thread.
        assertArrayEquals(arrayOf("com.prinevia.device.networklogs",
            "{\"events\":[{\"tag\":\"DnsEvent\",\"id\":1,\"timestamp\":1000,\"package\":\"my.app\",\"hostname\":\"host.test\",\"totalResolvedAddressCount\":3}," +
                "{\"tag\":\"ConnectEvent\",\"id\":2,\"timestamp\":2000,\"package\":\"my.app\",\"port\":443}]}"),
            published.poll(10, TimeUnit.SECONDS))
        assertEquals(7L, batch)
        // The read happened on another thread, not on the one that called processNetworkLogs.
        assertNotSame(Thread.currentThread(), reader)
    }

    @Test
    fun linkedFunctionEventKeepsOnlyTheJsonObjectsAsThreats() {
        // Of the four array entries, only the two JSON objects are kept; the string and the number
        // are dropped.
        val event = ZLinkedFunctionEvent("f", ZLinkedFunctionEvent.EventType.ACTIVATED_LINKED_FUNCTION, l0(),
            JSONArray("[{\"a\":1},\"x\",3,{\"b\":2}]"))
        assertEquals(2, event.relatedThreats.size)
        assertTrue(event.relatedThreats.all { it is g0 })
    }
}
