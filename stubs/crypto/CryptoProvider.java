package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

/**
 * Stand-in for the security provider named "Crypto" that older Android platforms hold and the
 * Robolectric host does not. Its SHA1PRNG hands on to the JDK's, which is deterministic once
 * seeded before its first output. It is the host's part: the start and the tests register it,
 * never the app's own code.
 */
public final class CryptoProvider extends Provider
{
	public static final String NAME = "Crypto";

	public CryptoProvider()
	{
		super(NAME, "1.0", "host stand-in: SHA1PRNG");
		putService(new Service(this, "SecureRandom", "SHA1PRNG", Sha1Prng.class.getName(),
				null, null)
		{
			@Override
			public Object newInstance(Object parameter) throws NoSuchAlgorithmException
			{
				return new Sha1Prng();
			}
		});
	}

	static final class Sha1Prng extends SecureRandomSpi
	{
		private final SecureRandom random;

		Sha1Prng() throws NoSuchAlgorithmException
		{
			try
			{
				random = SecureRandom.getInstance("SHA1PRNG", "SUN");
			}
			catch (java.security.NoSuchProviderException e)
			{
				throw new NoSuchAlgorithmException(e);
			}
		}

		@Override
		protected void engineSetSeed(byte[] seed)
		{
			random.setSeed(seed);
		}

		@Override
		protected void engineNextBytes(byte[] bytes)
		{
			random.nextBytes(bytes);
		}

		@Override
		protected byte[] engineGenerateSeed(int numBytes)
		{
			return random.generateSeed(numBytes);
		}
	}
}
