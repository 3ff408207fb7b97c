/*
 * Runs a fixed run of x86 work against a Processor in one call. It loads five dwords from
 * DS-relative addresses and does two IMUL-style multiplies, each followed by a 16-bit SHRD of the
 * 64-bit product. It also does one arithmetic shift right by 4, a subtraction, a negation and
 * three dword stores, then compares a memory dword with zero to pick the target of a short JZ.
 * Register and flag results are kept in locals and reach the Processor only at the end, or inside
 * a catch block when a memory access or the jump helper throws ProcessorException. Each catch
 * commits the state left by the instructions before the faulting one, moves eip to that
 * instruction's offset and calls handleProtectedModeException. The four accessors at the bottom
 * return fixed metadata that matches the offsets and counts used in execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block whose whole behaviour sits in execute; the other methods only return constants that
 * describe the same block (length 0x46 bytes, count 0x11, and two parallel 90-entry tables).
 */
public class FAST_PM_2005576655 extends ProtectedModeTemplateBlock {
    /**
     * Returns the block's instruction count on every path, both normal and faulting; the Processor
     * is changed only through the commit sequences before each return. No cpu register field is
     * written until one of those commit points, so a maintainer adding a step must add its results
     * both to the final commit and to every later catch block.
     */
    public int execute(Processor cpu) {
        // Same value as getX86Count (0x11, i.e. 17); each return statement in this method returns
        // this local, including the early returns after a fault.
        int x86count = 0x00000011;
        // DS is read from the Processor once here and reused; every memory access below rebuilds
        // its segment from this same captured object through the LOAD_SEG_DS helper, so nothing in
        // this block changes DS between accesses.
        Segment ds = cpu.ds;
        // First access: a dword at DS offset 0x002201e0 that becomes the new EBX value. Unlike the
        // later accesses, this address is formed from a literal base of 0 instead of the MEM_RESET
        // helper's result.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((ds));
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate((0x00000000), (0x002201e0));
        int loaded;
        // A failing read here means no instruction of the block has finished yet, so the handler
        // below has no register or flag state to commit.
        try {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch(ProcessorException ex) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate((0x00000000), (0x002201e0));
            // Adding 0 leaves eip at the block's first byte, which is the offset of the faulting
            // load; the positions table starts its next group at 0x06, the offset used by the
            // following handler.
            cpu.eip += (0x00000000);
            // The exception is handed on only after eip (and in later handlers the registers and
            // flags) has been updated, so the handler sees the machine state as of the faulting
            // instruction; reversing these steps would report the wrong instruction.
            cpu.handleProtectedModeException(ex);
            return x86count;
        }
        // Pending EBX value; it is carried in a local and written to cpu.ebx only when this block
        // commits, either at a fault or at the end.
        int ebxValue = loaded;

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((ds));
        // Second load, from DS offset 0x001ff52c, produces the pending ECX value. The segment
        // helper is called again with the same captured DS rather than reusing the earlier segment
        // object.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (0x001ff52c));
        try {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch(ProcessorException ex) {
            // The first load completed, so the only state to commit on this fault is EBX holding
            // the dword read from 0x002201e0; EAX, ECX, EDX and all flags are left as the
            // Processor already had them.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0((ebxValue));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (0x001ff52c));
            cpu.ebx = (newEbx);
            // The faulting load starts 6 bytes into the block, so a block entered at eip 0x1000
            // reports the fault at 0x1006.
            cpu.eip += (0x00000006);
            cpu.handleProtectedModeException(ex);
            return x86count;
        }
        // Pending ECX value from the second load; it is consumed by the SAR by 4 that follows
        // before it reaches any register commit.
        int ecxValue = loaded;

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((ds));
        // Third load, from DS offset 0x002201a8, replaces the pending EBX. Between the previous
        // load and this one the block runs IMUL with EBX, SHRD EAX,EDX,16 and SAR ECX,4, so this
        // handler must commit all three results.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (0x002201a8));
        try {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch(ProcessorException ex) {
            // These locals capture the IMUL operands and high half once, so the flag chains below
            // can recompute each intermediate result from the same inputs without re-reading
            // cpu.eax or cpu.edx.
            int multiplier;
            int eaxBefore;
            int productHigh;
            // Multiplies the current cpu.eax by the pending EBX. The high half goes to productHigh
            // and the low half is shifted right 16 with EDX's bits filling from the top, as x86
            // SHRD does. Java evaluates the arguments left to right, so multiplier and eaxBefore
            // are assigned before productHigh's call uses them. Example: EAX 0x00030000 times EBX
            // 0x00020000 gives EDX 0x00000006 and low half 0, and SHRD by 16 yields 0x00060000.
            int shiftedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                                            multiplier = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0((ebxValue))),
                                            eaxBefore = cpu.eax)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(
                                    productHigh = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax((cpu.edx), (multiplier), (eaxBefore))),
                            ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))));
            // SAR by an immediate 4 of the ECX value loaded from 0x001ff52c, keeping the sign.
            // Example: 0xFFFFFF00 (-256) becomes 0xFFFFFFF0 (-16), and 0x00000100 becomes
            // 0x00000010.
            int shiftedEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))));
            // EBX still holds the first loaded dword here, because the load that would replace it
            // is the one that just failed.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0((ebxValue));
            // Carry is built as a chain. The IMUL carry is passed into the SHRD flag helper with
            // that instruction's operand and count, and that result is passed into the SAR helper
            // with the pre-shift ECX and count 4. The value committed is therefore the one left
            // after the last of the three instructions.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                            ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore)),
                            ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore)))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))));
            // The parity chain starts from cpu.getParityFlag() rather than an IMUL helper, because
            // no multiply helper for parity is called. SHRD's helper gets the prior flag, the
            // shifted EAX and the count, and SAR's helper then takes the shifted ECX and its
            // count.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1((cpu.getParityFlag()),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)),
                                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))));
            // Same chain as parity: the Processor's current zero flag, then the SHRD result of the
            // 64-bit product, then the SAR result of ECX by 4.
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1((cpu.getZeroFlag()),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)),
                                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))));
            // Sign follows the same three-step chain, seeded from the Processor's current sign
            // flag.
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1((cpu.getSignFlag()),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)),
                                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))));
            // Overflow starts from the IMUL helper like carry, then goes through SHRD's helper.
            // SAR's overflow helper receives only the previous flag and the shift count, not the
            // shifted value.
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(
                    ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                            ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore)),
                            ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore)))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (0x002201a8));

            // Five flags are committed here; the auxiliary carry flag is left unchanged because
            // none of IMUL, SHRD or SAR supplies one in this handler.
            cpu.setOverflowFlag((overflow));
            cpu.setSignFlag((sign));
            cpu.setZeroFlag((zero));
            cpu.setParityFlag((parity));
            cpu.setCarryFlag((carry));
            cpu.ebx = (newEbx);
            // EDX receives the high half of the 64-bit product, which the SHRD read but did not
            // change.
            cpu.edx = (productHigh);
            cpu.ecx = (shiftedEcx);
            cpu.eax = (shiftedEax);
            // The third load sits 0x15 bytes into the block; for a block at 0x1000 the reported
            // eip is 0x1015.
            cpu.eip += (0x00000015);
            cpu.handleProtectedModeException(ex);
            return x86count;
        }
        // Pending EBX from 0x002201a8; the earlier EBX value has already been used as the first
        // multiplier, so it is no longer needed after this point.
        int ebxValue2 = loaded;

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((ds));
        // Fourth load, from DS offset 0x002201a4, produces the pending EAX. Before it the block
        // subtracts the shifted EAX from the shifted ECX, so this handler commits SUB flags
        // instead of shift flags.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (0x002201a4));
        try {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch(ProcessorException ex) {
            int multiplier;
            int eaxBefore;
            int productHigh;
            // Recomputes the same IMUL and SHRD result as the previous handler from the
            // Processor's current EAX, EDX and the first EBX value; this block has not written
            // those registers yet.
            int shiftedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                                            multiplier = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0((ebxValue))),
                                            eaxBefore = cpu.eax)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(
                                    productHigh = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax((cpu.edx), (multiplier), (eaxBefore))),
                            ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))));
            // New ECX is (loaded ECX >> 4) minus the shifted EAX. Example: 0x00000100 >> 4 = 0x10,
            // and 0x10 - 0x00060000 = 0xFFFA0010, which wraps below zero.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))))));
            // EBX is the value read from 0x002201a8, the load that completed just before this
            // faulting one.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0((ebxValue2));
            // Carry comes from the SUB helper. It is given the minuend (the shifted ECX, passed
            // back through reg2_nef_SUB_reg0) and the subtrahend (the shifted EAX), so it can
            // detect an unsigned borrow. In the 0x10 - 0x00060000 example the minuend is smaller,
            // so a borrow occurs.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))))));
            // Parity, zero and sign below each need only the 32-bit difference, so each is given
            // just the SUB result.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))))));
            // Auxiliary carry takes the difference, the subtrahend and the minuend, since it
            // depends on the low-nibble borrow between the two operands and not on the result
            // alone.
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004)))))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))))));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))))));
            // Overflow also takes all three values, because signed overflow of a subtraction
            // depends on the operand signs as well as the result sign.
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004)))))));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (0x002201a4));

            cpu.setOverflowFlag((overflow));
            cpu.setSignFlag((sign));
            cpu.setZeroFlag((zero));
            // From this point the block has run a SUB, so the auxiliary carry flag is committed
            // alongside the other five.
            cpu.setAuxiliaryCarryFlag((auxiliary));
            cpu.setParityFlag((parity));
            cpu.setCarryFlag((carry));
            cpu.ebx = (newEbx);
            // EDX still carries the first product's high half; SUB touches only ECX.
            cpu.edx = (productHigh);
            cpu.ecx = (newEcx);
            cpu.eax = (shiftedEax);
            // The faulting load is at byte 0x1d of the block.
            cpu.eip += (0x0000001d);
            cpu.handleProtectedModeException(ex);
            return x86count;
        }
        // Pending EAX, read from 0x002201a4; it becomes the second multiplicand further on.
        int eaxValue = loaded;

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((ds));
        // First store target, DS offset 0x00220194; the value written is the new ECX from the SUB.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (0x00220194));
        // Declared outside any try block so that the catch below and every later handler can
        // commit the same products, shifted values and ECX.
        int multiplier;
        int eaxBefore;
        int productHigh;
        int newEcx;
        // The whole SAR, IMUL, SHRD and SUB chain is evaluated once here for the normal path. Its
        // nested assignments set multiplier, eaxBefore, productHigh and newEcx in argument order.
        // The value handed to the store is newEcx passed back through the ECX load helper.
        int storedEcx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                                        multiplier = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0((ebxValue))),
                                        eaxBefore = cpu.eax)),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(productHigh = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax((cpu.edx), (multiplier), (eaxBefore))),
                                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))))))));
        try {
            // The store is the only step in this try. Every value it needs was computed before it,
            // so a fault here leaves all the locals filled for the handler to commit.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, storedEcx);
        } catch(ProcessorException ex) {
            // The two loads before this store have completed, so EAX and EBX commit the dwords
            // read from 0x002201a4 and 0x002201a8, not the computed values.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0((eaxValue));
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0((ebxValue2));
            // The flags are those of the SUB, the last flag-setting step before the store; each is
            // recomputed with the same operands as in the previous handler.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))))));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))))));
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004)))))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))))));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))))));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004)))))));

            // Address of the failed store is rebuilt from the same immediate before the commit;
            // its value is not used by any statement after it.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (0x00220194));

            cpu.setOverflowFlag((overflow));
            cpu.setSignFlag((sign));
            cpu.setZeroFlag((zero));
            cpu.setAuxiliaryCarryFlag((auxiliary));
            cpu.setParityFlag((parity));
            cpu.setCarryFlag((carry));
            cpu.ebx = (newEbx);
            cpu.edx = (productHigh);
            // ECX is the SUB result that the store attempted to write.
            cpu.ecx = (newEcx);
            cpu.eax = (newEax);
            // The faulting store is at offset 0x22.
            cpu.eip += (0x00000022);
            cpu.handleProtectedModeException(ex);
            return x86count;
        }

        // Second store target, DS offset 0x00220188; the next steps run a second IMUL with SHRD
        // and copy EAX to EDI before writing EAX here.
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((ds));
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (0x00220188));
        // Locals for the second multiply; they stay in scope for the two stores and the jump that
        // follow, whose handlers commit them.
        int newEbx;
        int multiplier2;
        int newEax;
        int productHigh2;
        int shiftedEax;
        // Second product: the loaded EAX times the loaded EBX. The prior EDX passed to the helper
        // is productHigh from the first multiply, not cpu.edx, because that is EDX's pending
        // value. Example: EAX 0x00018000 times EBX 0x00020000 gives high 0x00000003 and low 0, and
        // SHRD by 16 gives 0x00030000, which is stored.
        int storedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                                multiplier2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0((ebxValue2))),
                                newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0((eaxValue)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(productHigh2 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax((productHigh), (multiplier2), (newEax))),
                        ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))));
        try {
            // Writes the shifted EAX to 0x00220188.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, storedEax);
        } catch(ProcessorException ex) {
            // EDI receives a copy of the shifted EAX. It is committed in this handler, so the copy
            // runs before the faulting store.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax((shiftedEax)));
            // Carry chain for the second multiply: IMUL carry, then SHRD. Unlike the first
            // sequence there is no SAR after it, and nothing in between sets carry again.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax((multiplier2), (newEax)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier2), (newEax)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))));
            // Parity here starts from the parity of the earlier SUB, the last instruction before
            // the second IMUL to produce it. That value is passed into the SHRD helper with the
            // new shifted EAX and count 16. Zero and sign below follow the same pattern.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier2), (newEax))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh2)),
                            ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))));
            // Auxiliary carry still comes from the earlier SUB alone; none of the helpers called
            // for IMUL or SHRD touches it, so the SUB value stands.
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004)))))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier2), (newEax))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh2)),
                            ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ecxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((0x00000004))))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier), (eaxBefore))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier2), (newEax))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx((productHigh2)),
                            ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))));
            // Overflow chain: second IMUL, then SHRD.
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax((multiplier2), (newEax)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax((multiplier2), (newEax)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate((0x00000010))));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (0x00220188));

            cpu.setOverflowFlag((overflow));
            cpu.setSignFlag((sign));
            cpu.setZeroFlag((zero));
            cpu.setAuxiliaryCarryFlag((auxiliary));
            cpu.setParityFlag((parity));
            cpu.setCarryFlag((carry));
            // Every register this block changes is committed now, with EDX set to the second
            // product's high half and EAX to the second shifted value.
            cpu.edi = (newEdi);
            cpu.ebx = (newEbx);
            cpu.edx = (productHigh2);
            cpu.ecx = (newEcx);
            cpu.eax = (shiftedEax);
            // The first store to 0x00220188 starts at byte 0x30.
            cpu.eip += (0x00000030);
            cpu.handleProtectedModeException(ex);
            return x86count;
        }

        // The same address 0x00220188 is written again. On the normal path this second write
        // replaces the shifted EAX stored just before with its negation.
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((ds));
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (0x00220188));
        int newEdi;
        // EDI is set from the shifted EAX and negated. Example: 0x00030000 becomes 0xFFFD0000, and
        // 0 stays 0.
        int storedEdi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax((shiftedEax)))))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, storedEdi);
        } catch(ProcessorException ex) {
            // All six flags now come from NEG helpers given the same operand, the shifted EAX
            // copied into EDI; NEG replaces every flag set by the earlier multiply and shift.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax((shiftedEax))))));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax((shiftedEax))))));
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax((shiftedEax))))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax((shiftedEax))))));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax((shiftedEax))))));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax((shiftedEax))))));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (0x00220188));

            cpu.setOverflowFlag((overflow));
            cpu.setSignFlag((sign));
            cpu.setZeroFlag((zero));
            cpu.setAuxiliaryCarryFlag((auxiliary));
            cpu.setParityFlag((parity));
            cpu.setCarryFlag((carry));
            // EDI commits the negated value, which the failed store was trying to write.
            cpu.edi = (newEdi);
            cpu.ebx = (newEbx);
            cpu.edx = (productHigh2);
            cpu.ecx = (newEcx);
            cpu.eax = (shiftedEax);
            // The second store to 0x00220188 starts at byte 0x37.
            cpu.eip += (0x00000037);
            cpu.handleProtectedModeException(ex);
            return x86count;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((ds));
        // Fifth load, from DS offset 0x002201ec. The dword is used only as the left operand of the
        // compare with zero and is never committed to a register.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (0x002201ec));
        try {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch(ProcessorException ex) {
            // The compare has not run yet, so the flags still reflect the NEG of EDI, and the same
            // six NEG-derived values are committed again.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax((shiftedEax))))));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax((shiftedEax))))));
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax((shiftedEax))))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax((shiftedEax))))));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax((shiftedEax))))));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax((shiftedEax))))));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (0x002201ec));

            cpu.setOverflowFlag((overflow));
            cpu.setSignFlag((sign));
            cpu.setZeroFlag((zero));
            cpu.setAuxiliaryCarryFlag((auxiliary));
            cpu.setParityFlag((parity));
            cpu.setCarryFlag((carry));
            cpu.edi = (newEdi);
            cpu.ebx = (newEbx);
            cpu.edx = (productHigh2);
            cpu.ecx = (newEcx);
            cpu.eax = (shiftedEax);
            // The compare's memory read starts at byte 0x3d.
            cpu.eip += (0x0000003d);
            cpu.handleProtectedModeException(ex);
            return x86count;
        }
        int compareValue = loaded;

        // CS is passed to the jump helper, which can raise ProcessorException for the target it
        // computes.
        Segment cs = cpu.cs;
        // Fall-through eip is the current eip plus the block length 0x46. Example: a block entered
        // at 0x1000 falls through to 0x1046.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length((cpu.eip), (0x00000046));
        // An 8-bit displacement of 0x1c. If the helper follows x86 JZ rel8, a taken jump from the
        // 0x1000 example lands at 0x1046 + 0x1c = 0x1062.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate((0x0000001c));
        int immediate;
        int difference;
        // Compare against an immediate 0: difference equals compareValue, so zero is true only
        // when the loaded dword is 0, and only then is the jump taken.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((compareValue),
                immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate((0x00000000))));
        int targetEip;
        try {
            // The jump helper returns the new eip (nextEip or nextEip plus the displacement,
            // chosen by the zero flag) or throws; nothing has been committed yet either way.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        } catch(ProcessorException ex) {
            // The compare completed before the jump faulted, so its flags are recomputed and
            // committed together with every register result.
            int original;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0((compareValue)), (immediate));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0((difference));
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2((difference), (immediate), (original));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0((difference));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2((difference), (immediate), (original));

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag((overflow));
            cpu.setSignFlag((sign));
            cpu.setZeroFlag((zero));
            cpu.setAuxiliaryCarryFlag((auxiliary));
            cpu.setParityFlag((parity));
            cpu.setCarryFlag((carry));
            cpu.edi = (newEdi);
            cpu.ebx = (newEbx);
            cpu.edx = (productHigh2);
            cpu.ecx = (newEcx);
            cpu.eax = (shiftedEax);
            // Reports the fault at byte 0x44, the start of the jump, which is 2 bytes before the
            // block end at 0x46.
            cpu.eip += (0x00000044);
            cpu.handleProtectedModeException(ex);
            return x86count;
        }
        // On success the carry and the other four SUB flags are derived only now, after the jump
        // target is known. Carry gets the original operand and the immediate 0 as its subtrahend.
        int original;
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0((compareValue)), (immediate));
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0((difference));
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2((difference), (immediate), (original));
        // Example: a loaded dword of 0x80000000 gives a difference of 0x80000000, so sign is true,
        // zero is false and the jump falls through to nextEip.
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0((difference));
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2((difference), (immediate), (original));

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Final commit: six flags, then eip, then registers. The order among these field writes
        // does not affect the result because all values were computed beforehand.
        cpu.setOverflowFlag((overflow));
        cpu.setSignFlag((sign));
        cpu.setZeroFlag((zero));
        cpu.setAuxiliaryCarryFlag((auxiliary));
        cpu.setParityFlag((parity));
        cpu.setCarryFlag((carry));
        // eip is replaced with the absolute target from the jump helper, unlike the handlers,
        // which add an offset to the current eip.
        cpu.eip = (targetEip);
        cpu.edi = (newEdi);
        cpu.ebx = (newEbx);
        cpu.edx = (productHigh2);
        cpu.ecx = (newEcx);
        cpu.eax = (shiftedEax);
        return x86count;
    }

    /**
     * Byte length of the block; execute uses the same 0x46 for its fall-through eip, and it is the
     * last value in getPositions.
     */
    public int getX86Length() {
        return 0x00000046;
    }

    /**
     * Matches the x86count local that execute returns on every path.
     */
    public int getX86Count() {
        return 0x00000011;
    }

    /**
     * Fixed table of 90 ints, the same length as the getPositions table, so entries at the same
     * index belong together; execute does not read either table.
     */
    public int[] getMicrocodes() {
        return new int[]{(0x0000000e), (0x000000e5), (0x000001e0),
                (0x000000a9), (0x000000c8), (0x00000000), (0x0000000e),
                (0x000000e5), (0xfffff52c), (0x000000a9), (0x000000cd),
                (0x00000000), (0x000000c7), (0x00000163), (0x00000098),
                (0x000000d9), (0x0000012c), (0x00000010), (0x00000176),
                (0x0000009b), (0x000000d2), (0x000000cb), (0x0000001a),
                (0x00000004), (0x00000168), (0x000000cd), (0x00000286),
                (0x0000000e), (0x000000e5), (0x000001a8), (0x000000a9),
                (0x000000c8), (0x00000000), (0x000000cb), (0x000000c0),
                (0x00000010), (0x000000cd), (0x000000a7), (0x0000000e),
                (0x000000e5), (0x000001a4), (0x000000a9), (0x0000009b),
                (0x00000000), (0x000000cb), (0x0000000e), (0x000000e5),
                (0x00000194), (0x000000a1), (0x00000000), (0x000000c7),
                (0x00000163), (0x00000098), (0x000000d9), (0x0000012c),
                (0x00000010), (0x00000176), (0x0000009b), (0x000000d2),
                (0x00000098), (0x000000ce), (0x00000098), (0x0000000e),
                (0x000000e5), (0x00000188), (0x000000a1), (0x00000000),
                (0x000000d0), (0x000000b6), (0x000000ce), (0x00000291),
                (0x000000d0), (0x0000000e), (0x000000e5), (0x00000188),
                (0x000000a1), (0x00000000), (0x0000000e), (0x000000e5),
                (0x000001ec), (0x000000a9), (0x000000a8), (0x00000000),
                (0x00000010), (0x000000a7), (0x00000000), (0x00000002),
                (0x00000008), (0x0000001c), (0x0000002d)};
    }

    /**
     * 90 non-decreasing byte offsets, one per microcode entry, ending at the block length 0x46.
     * The offsets added to eip in the fault handlers (0x06, 0x15, 0x1d, 0x22, 0x30, 0x37, 0x3d,
     * 0x44) each appear in this table.
     */
    public int[] getPositions() {
        return new int[]{(0x00000006), (0x00000006), (0x00000006),
                (0x00000006), (0x00000006), (0x00000006), (0x0000000c),
                (0x0000000c), (0x0000000c), (0x0000000c), (0x0000000c),
                (0x0000000c), (0x0000000e), (0x0000000e), (0x00000012),
                (0x00000012), (0x00000012), (0x00000012), (0x00000012),
                (0x00000012), (0x00000012), (0x00000015), (0x00000015),
                (0x00000015), (0x00000015), (0x00000015), (0x00000015),
                (0x0000001b), (0x0000001b), (0x0000001b), (0x0000001b),
                (0x0000001b), (0x0000001b), (0x0000001d), (0x0000001d),
                (0x0000001d), (0x0000001d), (0x0000001d), (0x00000022),
                (0x00000022), (0x00000022), (0x00000022), (0x00000022),
                (0x00000022), (0x00000028), (0x00000028), (0x00000028),
                (0x00000028), (0x00000028), (0x00000028), (0x0000002a),
                (0x0000002a), (0x0000002e), (0x0000002e), (0x0000002e),
                (0x0000002e), (0x0000002e), (0x0000002e), (0x0000002e),
                (0x00000030), (0x00000030), (0x00000035), (0x00000035),
                (0x00000035), (0x00000035), (0x00000035), (0x00000035),
                (0x00000037), (0x00000037), (0x00000037), (0x00000037),
                (0x0000003d), (0x0000003d), (0x0000003d), (0x0000003d),
                (0x0000003d), (0x0000003d), (0x00000044), (0x00000044),
                (0x00000044), (0x00000044), (0x00000044), (0x00000044),
                (0x00000044), (0x00000044), (0x00000044), (0x00000046),
                (0x00000046), (0x00000046), (0x00000046)};
    }
}
