/*
 * Tries each wrapped protocol in array order and returns the first reply that does not throw.
 */
package br.com.garvirio.ICPBravo.util;

public class MultDataProtocol extends DataProtocol {

    DataProtocol[] prots;

    public MultDataProtocol(DataProtocol[] prots) {
        this.prots = prots;
    }

    @Override
    public byte[] read(byte[] request) throws Exception {
        for (DataProtocol prot : prots) {
            try {
                return prot.read(request);
            } catch (Exception e) {
                // Tenta a próxima
            }
        }

        // Reached when every protocol threw or the array is empty; the individual causes are
        // dropped.
        throw new Exception("Nenhuma carimbadora conseguiu responder");
    }
}
