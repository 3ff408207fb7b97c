/*
 * Runs a fixed sequence of six x86 instructions, 24 bytes long, as one straight-line Java method
 * against the Processor's registers and flags. ECX is copied and shifted right by 13 to index a
 * dword table at a constant DS offset. The loaded dword becomes EDI, the byte at EDI+ECX goes into
 * AL, EBP drops by 7, and a sign-dependent branch picks the next EIP. Results stay in locals until
 * the end, so a fault in either memory load or the branch leaves no half-applied state. Each catch
 * block commits only the effects of the instructions before the faulting one, sets EIP to that
 * instruction's offset and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2143901695
    extends ProtectedModeTemplateBlock {

    /**
     * Returns 6, the block's x86 instruction count, on the normal path and on every fault path
     * alike, so callers get the same count even when a fault cut the block short.
     */
    public int execute(Processor cpu) {
        int opCount = 6;
        // DS is read once; both memory loads resolve through this same segment reference.
        Segment ds = cpu.ds;
        Segment tableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ecx = cpu.ecx;
        // The table base is the constant 1890416 with no base register added, so the table sits at
        // a fixed offset within DS.
        int tableBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416);
        // Copies ECX into EDI and shifts it right by 13 to get the table index, for example ECX =
        // 40960 gives 40960 >> 13 = 5. Only the local holds this value; cpu.edi is not written
        // until a commit point.
        int shiftedIndex = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
        // Scales the index by 4 to step over dword entries: index 5 gives 1890416 + 20 = 1890436.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(tableBase, shiftedIndex);
        int tableEntry;
        try {
            // First point that can fault; only the copy and the shift have completed by here.
            tableEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment, tableAddress);
        } catch (ProcessorException ex) {
            // The SHR flags are deferred; commit them before handing over the fault.
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Each SHR flag is rebuilt from the same ECX and count 13 as the main path, with the
            // flag's current value passed in, so the committed flags match those of a finished
            // shift.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // EDI gets the shifted index rather than a table entry, because the load that would
            // replace it never finished.
            cpu.edi = faultEdi;
            // The first two instructions span bytes 0 to 5, so adding 5 leaves EIP on the faulting
            // table load and a restart repeats only that load.
            cpu.eip += 5;
            cpu.handleProtectedModeException(ex);
            return opCount;
        }
        // Second lookup of the same DS segment, used for the byte load.
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The table entry replaces the shifted index as EDI; every later commit uses this value.
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry);
        // The byte address is the reset base plus EDI plus ECX: with a table entry of 4096 and ECX
        // = 40960, the byte at offset 45056 is read.
        int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(resetAddress, edi), ecx);
        int loadedByte;
        try {
            // Second fault point.
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress);
        } catch (ProcessorException ex) {
            // The table load changes no flags, so the flags still owed are those of the SHR,
            // rebuilt as in the earlier handler.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), ecx);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Here EDI already holds the table entry, since the load that produced it completed.
            cpu.edi = edi;
            // Offset 12 is the start of the byte load, just after the table load, which ends
            // there.
            cpu.eip += 12;
            cpu.handleProtectedModeException(ex);
            return opCount;
        }
        // The helper takes the current EAX together with the loaded byte to form the new EAX value
        // for the AL store.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte);
        int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7);
        // EBP minus 7: EBP = 10 gives 3 with the sign clear; EBP = 3 gives -4 with the sign set.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, subtrahend);
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = cpu.cs;
        // The fall-through EIP is the current EIP plus the full 24-byte block length, which is the
        // address after the branch.
        int fallThroughEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 24);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20288);
        // Only the SUB sign flag is needed before the branch; the remaining SUB flags are computed
        // once the branch has succeeded.
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int nextEip;
        try {
            // Third fault point: the next EIP is chosen from the fall-through value, the 20288
            // offset and the sign flag, with CS passed along for the transfer.
            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, fallThroughEip, jumpOffset, sflag);
        } catch (ProcessorException ex) {
            // A branch fault comes after the AL load and the SUB completed, so EAX, EBP and the
            // full SUB flag set are committed. The SHR flags are not, because the SUB replaced
            // them.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte);
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            // The original EBP is kept as the minuend because carry, auxiliary carry and overflow
            // depend on both operands, not only on the difference.
            int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, subtrahend);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            cpu.ebp = faultEbp;
            cpu.eax = faultEax;
            // Offset 18 is the start of the branch, right after the SUB, which ends there.
            cpu.eip += 18;
            cpu.handleProtectedModeException(ex);
            return opCount;
        }
        // On success the SUB flags are finished here. Unlike the fault paths, EIP takes the branch
        // result instead of an advanced offset.
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, subtrahend);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // All register writes happen only after every fault point has passed.
        cpu.eip = nextEip;
        cpu.edi = edi;
        cpu.ebp = ebp;
        cpu.eax = eax;
        return opCount;
    }

    /**
     * Must agree with the 24 passed to the EIP update in execute and with the last value in
     * getPositions.
     */
    public int getX86Length() {
        return 24;
    }

    /**
     * Six matches opCount in execute and the six distinct offsets listed in getPositions.
     */
    public int getX86Count() {
        return 6;
    }

    /**
     * The 31 words line up by index with getPositions; the constants 13, 1890416, 7 and 20288 from
     * execute appear among them.
     */
    public int[] getMicrocodes() {
        return new int[]{203, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334, 169, 206, 0, 14, 314, 308, 22, 24, 0, 241, 168, 7, 16, 257, 167, 2, 255, 20288, 422};
    }

    /**
     * One offset per microcode word, grouped by instruction; the values 5, 12 and 18 are the EIP
     * advances used by the fault handlers.
     */
    public int[] getPositions() {
        return new int[]{2, 2, 5, 5, 5, 5, 5, 5, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 18, 18, 18, 18, 18, 18, 24, 24, 24, 24};
    }

    /**
     * Produces toString followed by one "index: value" line per microcode word, such as "10:
     * 1890416".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++) {
            sb.append(i).append(": ").append(mcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
