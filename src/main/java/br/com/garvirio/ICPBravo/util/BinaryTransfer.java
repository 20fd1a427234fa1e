/*
 * Converts an instance of this class or a subclass to bytes with Java serialization and reads one
 * back. getBytes writes the format and getInstance reads it, rejecting streams whose first
 * resolved class is not a BinaryTransfer type.
 */
package br.com.garvirio.ICPBravo.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

public class BinaryTransfer implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public static BinaryTransfer getInstance(byte[] encoded) throws IOException, ClassNotFoundException {
		InputStream stream = new ByteArrayInputStream(encoded);
		ObjectInput input = new ObjectInputStream(new BufferedInputStream(stream)) {
			private boolean rootResolved = false;

			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				Class<?> cls = super.resolveClass(desc);
				// Only the first class resolved, which is the root object's class, is checked;
				// classes resolved afterwards are returned without this test.
				if (!rootResolved) {
					rootResolved = true;
					if (!BinaryTransfer.class.isAssignableFrom(cls)) {
						throw new InvalidClassException(desc.getName(), "Tipo não suportado");
					}
				}
				return cls;
			}
		};
		return (BinaryTransfer)input.readObject();
	}
	
	public byte[] getBytes() throws IOException {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
	    ObjectOutput output = new ObjectOutputStream(new BufferedOutputStream(stream));
	    try {
	      output.writeObject(this);
	    }
	    finally {
	      // Closing flushes the BufferedOutputStream, and without it toByteArray could miss the
	      // buffered bytes.
	      output.close();
	    }
	    
	    return stream.toByteArray();
	}
}
