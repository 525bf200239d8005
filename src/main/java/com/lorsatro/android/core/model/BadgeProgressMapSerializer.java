/*
 * Jackson serializer that writes a BadgeProgressMapImpl as the plain map returned by
 * toSerializedMap, so the badge keys and the "updated" timestamp become fields of a single JSON
 * object.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

public class BadgeProgressMapSerializer extends StdSerializer<BadgeProgressMapImpl>
{
	public BadgeProgressMapSerializer()
	{
		super(BadgeProgressMapImpl.class);
	}

	@Override
	public void serialize(BadgeProgressMapImpl value, JsonGenerator jgen, SerializerProvider provider) throws IOException
	{

		jgen.writeObject(value.toSerializedMap());
	}

}
