/*
 * Measures request-to-response latency for each request message type. initializeCounter must run
 * first for a type: it records which response IDs answer it and creates an average counter and a
 * timed-out counter. storeReqRespPair then queues a timestamped item in the client context's
 * attachment for each tracked request, and setRoundTripLatency consumes the earliest matching item
 * when a response arrives, feeding one of the two counters.
 */
package com.bralevo.core.messages.api;

import com.bralevo.core.management.jmx.counters.CallsPerMinuteCounter;
import com.bralevo.core.management.jmx.counters.CountersFactory;
import com.bralevo.core.management.jmx.counters.LatencyCounter;
import com.bralevo.core.services.api.IContext;
import com.bralevo.core.services.api.IContextAttachmentsStorage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LatencyUtils {
	
	public static final Logger LOGGER = LoggerFactory.getLogger(LatencyUtils.class);
	public static final String REQ_RESP_PAIRS_LIST_KEY = "REQ_RESP_PAIRS_LIST_KEY";
	
	/**
	 * All three maps are keyed by request message ID and are filled together by initializeCounter;
	 * a type absent here is never tracked.
	 */
	public static Map<Integer, List<Integer>> requestResponsePairMap = new ConcurrentHashMap<Integer, List<Integer>>();
	public static Map<Integer, LatencyCounter> latencyCountersMap = new ConcurrentHashMap<Integer, LatencyCounter>();
	public static Map<Integer, CallsPerMinuteCounter> timedOutMap = new ConcurrentHashMap<Integer, CallsPerMinuteCounter>();
	public static String categName = "Messages";
	public static String groupNameAvg = "RequestsLatencyAverage";
	public static String groupNameTimedOut = "RequestsLatencyTimedOut";
	
	public static void initializeCounter(Class requestClazz, List<Class> responseClazz) throws Exception {
		
		if (requestClazz == null || responseClazz == null) {
			return;
		}
		
		if (responseClazz.isEmpty()) {
			return;
		}
		
		// Each class is instantiated reflectively only to read its ID, so every class passed in
		// needs an accessible no-argument constructor; null entries in the response list are
		// skipped.
		Integer reqId = ((Message) requestClazz.newInstance()).getID();
		List<Integer> responseIds = new ArrayList<Integer>();
		
		for (Class resp : responseClazz) {
			if (resp == null) {
				continue;
			}
			Integer respId = ((Message) resp.newInstance()).getID();
			responseIds.add(respId);
		}
		
		StringBuilder strBuilder = new StringBuilder(requestClazz.getSimpleName());
		strBuilder.append("(").append(reqId).append(")");
		// A request class named Foo with ID 12 yields the counter name Foo(12).
		String counterName = strBuilder.toString();
		
		// Calling again for the same request ID replaces the earlier response list and both
		// counters.
		requestResponsePairMap.put(reqId, responseIds);
		latencyCountersMap.put(reqId, CountersFactory.createLatencyCounter(categName, groupNameAvg, counterName));
		timedOutMap.put(reqId, CountersFactory.createCallsPerMinuteCounter(categName, groupNameTimedOut, counterName));
	}
	
	public static boolean matches(Integer reqId, Integer respId) {
		List<Integer> list = requestResponsePairMap.get(reqId);
		if (list == null) {
			return false;
		} else {
			return list.contains(respId);
		}
	}

	public static void setRoundTripLatency(IContext ctx, int respId, Object queue, long timeOutDuration) {
		
		if (queue == null) {
			return;
		}
		
		ConcurrentLinkedQueue<LatencyItem> inputQueue = (ConcurrentLinkedQueue<LatencyItem>) queue;
		//Check that output message is one from list of messages
		LatencyItem lite = null;
		// The queue keeps insertion order, so the earliest pending request that this response
		// answers is the one consumed.
		for (Iterator<LatencyItem> it = inputQueue.iterator(); it.hasNext();) {
			LatencyItem next = it.next();
			if (next == null) {
				continue;
			}
			Integer reqId = next.getRequestId();
			if (matches(reqId, respId)) {
				lite = next;
				// Get current time
				long currentTime = System.currentTimeMillis();
				long delta = currentTime - lite.getStartTimestamp();
				// A zero delta is raised to 1 ms, so every recorded latency is positive.
				if (delta == 0) {
					delta = 1;
				}
				LOGGER.debug("Setting latency for clientId=" + ctx.getId() + ", pair with requestId=" + reqId + ", latency =" + delta);
				// With a start of 1000 and a current time of 1250, delta is 250; against a timeout
				// of 200 it counts as timed out, while a delta equal to the timeout still goes
				// into the average.
				if (delta > timeOutDuration) {
					CallsPerMinuteCounter timedOutCounter = timedOutMap.get(reqId); 
					if (timedOutCounter != null) {
						timedOutCounter.incrementCall();
					}
				} else {
					LatencyCounter latencyCounter = latencyCountersMap.get(reqId);
					if (latencyCounter != null) {
						latencyCounter.incrementAvg(delta);
					}
				}
				break;
			}
		}
		// Removes the consumed item; when nothing matched, lite is null and the queue is left as
		// it was.
		inputQueue.remove(lite);
	}
	
	
	public static void storeReqRespPair(IContextAttachmentsStorage attas, IContext ctx, RequestMessage msg) {
		
		if (!requestResponsePairMap.containsKey(msg.getID()))
			return;
		
		if (attas != null) {
			LatencyItem lite = new LatencyItem();
			lite.setRequestId(msg.getID());
			lite.setStartTimestamp(System.currentTimeMillis());
			lite.setClientId(ctx.getId());
			LOGGER.debug("Storing for clientId=" + ctx.getId() + ", pair with requestId=" + lite.getRequestId() + " to calculate latency");
			Object queue = attas.getAttachment(ctx, REQ_RESP_PAIRS_LIST_KEY);
			// The first tracked request for a context creates the queue and stores it as the
			// attachment that setRoundTripLatency later receives.
			if (queue == null) {
				queue = new ConcurrentLinkedQueue<LatencyItem>();
				((ConcurrentLinkedQueue<LatencyItem>)queue).add(lite);
				attas.setAttachment(ctx, REQ_RESP_PAIRS_LIST_KEY, queue);
			} else {
				((ConcurrentLinkedQueue<LatencyItem>)queue).add(lite);
			}
		}
	}
}
