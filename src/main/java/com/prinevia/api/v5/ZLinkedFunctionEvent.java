/*
 * Holds one linked-function event: the constructor stores name, type and status and turns each
 * JSON object in the threats array into a g0 entry, which the getters then return.
 */
package com.prinevia.api.v5;

import androidx.AnimationKwz.g0;
import androidx.AnimationKwz.l0;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZLinkedFunctionEvent {

	private final EventType eventType;
	private final String label;
	private final List<ZDefendThreat> relatedThreats = new ArrayList<>();
	private final ZDeviceStatus deviceStatus;

	public enum EventType {
		ACTIVATED_LINKED_FUNCTION, MITIGATED_LINKED_FUNCTION,
	}

	public ZLinkedFunctionEvent(String functionName, EventType eventType,
	    l0 deviceStatus, JSONArray defendThreatsJSON) {
		this.label = functionName;
		this.eventType = eventType;
		this.deviceStatus = deviceStatus;
		// Elements that aren't JSON objects, or whose g0 construction throws JSONException, are
		// skipped; a three-element array with one string yields two threats.
		for (int i = 0; i < defendThreatsJSON.length(); i++) {
			try {
				JSONObject dtObj = defendThreatsJSON.getJSONObject(i);
				relatedThreats.add(new g0(dtObj));
			} catch (JSONException ignored) {
			}
		}
	}

	public ZDeviceStatus getDeviceStatus() {
		return deviceStatus;
	}

	public EventType getEventType() {
		return eventType;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Returns the internal list itself, so changes made through it appear in later calls.
	 */
	public List<ZDefendThreat> getRelatedThreats() {
		return relatedThreats;
	}

}
