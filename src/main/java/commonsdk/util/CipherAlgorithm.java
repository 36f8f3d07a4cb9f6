package commonsdk.util;

public final class CipherAlgorithm {
    /**
     * Get Cipher Algorithm Name
     *
     * @param algorithm 1 for AES, 2 for DES
     */
    public static String algorithmName(int algorithm) {
        switch (algorithm) {
            case 1:
                return "AES";
            case 2:
                return "DES";
        }

        // Any other value ends here with a NullPointerException, because throwing null raises one.
        throw null;
    }
}
