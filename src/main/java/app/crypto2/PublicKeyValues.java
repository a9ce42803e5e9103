/*
 * Holds the raw values of an RSA, elliptic-curve or 25519-family public key and turns them into a
 * java.security PublicKey on demand. Each subclass passes its size in bits to the shared
 * constructor and implements toPublicKey. The RSA variant goes through RSAPublicKeySpec, while the
 * two curve variants assemble X.509 encoded bytes from the curve OID and key bytes and hand them
 * to a KeyFactory. EcPublicKeyValues can also be parsed from an uncompressed point.
 */
package app.crypto2;

import ai.e_2;
import ai.f_2;

import androidx.activity.b0_2;
import androidx.activity.b_2;

import e0.u_2;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.List;

public abstract class PublicKeyValues {
    public static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Size in bits: the curve's bitLength for the curve variants, the modulus's bit length for
     * RSA.
     */
    public final int bitLength;

    /**
     * @throws NoSuchAlgorithmException
     */
    public abstract PublicKey toPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException;

    public PublicKeyValues(int bitLength) {
        this.bitLength = bitLength;
    }


    
    public static final class Cv25519PublicKeyValues extends PublicKeyValues {
        public final CurveType curve;
        public final byte[] publicKey;

        /**
         * super runs before the curve check, so a null curveType fails with NullPointerException
         * before the IllegalArgumentException path; any curve other than Ed25519 or X25519 is
         * rejected.
         */
        public Cv25519PublicKeyValues(CurveType curveType, byte[] bytes) {
            super(curveType.bitLength);
            if (curveType == CurveType.Ed25519 || curveType == CurveType.X25519) {
                this.curve = curveType;
                // The caller's array is copied, so changing it later does not alter this key.
                this.publicKey = Arrays.copyOf(bytes, bytes.length);
                return;
            }
            throw new IllegalArgumentException("InvalidCurve");
        }


         
        @Override
        public PublicKey toPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
            CurveType curveType = this.curve;
            // The KeyFactory algorithm is the enum constant's name, which the constructor limits
            // to Ed25519 or X25519; the key bytes get a zero byte in front before they are wrapped
            // with the OID.
            return KeyFactory.getInstance(curveType.name()).generatePublic(new X509EncodedKeySpec(
                new e_2(48,
                f_2.c((List) Arrays.asList(
                    new e_2(48, new e_2(6, Arrays.copyOf(curveType.oid, curveType.oid.length)).a()),
                    new e_2(3, ByteBuffer.allocate(this.publicKey.length + 1).put((byte) 0).put(this.publicKey).array())
                ))).a()
            ));
        }
    
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("PublicKeyValues.Cv25519{curve=");
            sb.append(this.curve.name());
            sb.append(", publicKey=");
            // The whole key array, from 0 to its length, is passed through b0_2.r, and b_2.h
            // appends bitLength and the closing brace.
            sb.append(b0_2.r(0, this.publicKey.length, this.publicKey));
            sb.append(", bitLength=");
            return b_2.h(sb, this.bitLength, '}');
        }
    }

    /**
     * PublicKeyValues for an EC curve
     */
    public static final class EcPublicKeyValues extends PublicKeyValues {
        public final CurveType curve;
        public final BigInteger pointX;
        public final BigInteger pointY;

        /**
         * Splits the bytes after the leading 4 into two equal halves, so 65 input bytes give a
         * 32-byte X and a 32-byte Y. An odd remainder leaves the last byte unread, and an empty
         * array throws BufferUnderflowException on the first get.
         */
        public static EcPublicKeyValues fromUncompressedPoint(CurveType curve, byte[] bytes) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            if (buffer.get() != 4) {
                throw new IllegalArgumentException("Only uncompressed public keys are supported");
            }
            byte[] coordinate = new byte[(bytes.length - 1) / 2];
            buffer.get(coordinate);
            // BigInteger is immutable and signum 1 keeps the value non-negative, so reusing
            // coordinate for Y leaves x intact.
            BigInteger x = new BigInteger(1, coordinate);
            buffer.get(coordinate);
            return new EcPublicKeyValues(curve, x, new BigInteger(1, coordinate));
        }

        public EcPublicKeyValues(CurveType curveType, BigInteger x, BigInteger y) {
            super(curveType.bitLength);
            // The 25519 curves are refused here and are accepted only by Cv25519PublicKeyValues.
            if (curveType == CurveType.Ed25519 || curveType == CurveType.X25519) {
                throw new IllegalArgumentException("InvalidCurve");
            }
            this.curve = curveType;
            this.pointX = x;
            this.pointY = y;
        }

        @Override
        public PublicKey toPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
            KeyFactory keyFactory = KeyFactory.getInstance("");
            // Bytes per coordinate, rounded up: bitLength 256 gives 32 and a 65-byte point, and
            // 521 gives 66 and a 133-byte point. The point buffer holds exactly size*2+1 bytes, so
            // a coordinate array longer than size makes put throw BufferOverflowException.
            int size = (int) Math.ceil(this.curve.bitLength / 8.0d);
            // Uncompressed point: 0x04 followed by X and Y
            byte[] point = ByteBuffer.allocate(size * 2 + 1).put((byte) 4).put(u_2.n(size, this.pointX)).put(u_2.n(size, this.pointY)).array();
            
            return (ECPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(
                    new e_2(48, f_2.c((List) Arrays.asList(
                            new e_2(48, f_2.c((List) Arrays.asList(new e_2(6, EMPTY_BYTES), new e_2(6, Arrays.copyOf(this.curve.oid, this.curve.oid.length))))),
                            new e_2(3, ByteBuffer.allocate(point.length + 1).put((byte) 0).put(point).array())
                    ))).a()
            ));
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("PublicKeyValues.Ec{curve=");
            sb.append(this.curve.name());
            sb.append("");
            sb.append(this.pointX);
            sb.append("");
            sb.append(this.pointY);
            sb.append(", bitLength=");
            return b_2.h(sb, this.bitLength, '}');
        }
    }

    public static final class RsaPublicKeyValues extends PublicKeyValues {
        public final BigInteger modulus;
        public final BigInteger publicExponent;

        public RsaPublicKeyValues(BigInteger modulus, BigInteger publicExponent) {
            // bitLength comes from the modulus, so any modulus from 2^2047 up to just below 2^2048
            // gives 2048; a null modulus throws NullPointerException here.
            super(modulus.bitLength());
            this.modulus = modulus;
            this.publicExponent = publicExponent;
        }

        @Override
        public PublicKey toPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
            // Unlike the curve variants, no encoded bytes are built: the modulus and exponent go
            // straight into RSAPublicKeySpec.
            return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(this.modulus, this.publicExponent));
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("PublicKeyValues.Rsa{modulus=");
            sb.append(this.modulus);
            sb.append(", publicExponent=");
            sb.append(this.publicExponent);
            sb.append(", bitLength=");
            return b_2.h(sb, this.bitLength, '}');
        }
    }
}
