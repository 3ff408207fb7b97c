/*
 * Emulates four protected-mode x86 instructions spanning 16 bytes. A byte at a fixed DS offset is
 * loaded into BH, BH is decremented, BH is stored back to that byte, and a JNZ short jump follows
 * the zero flag of the decrement. EBX and the flag results stay in locals until the block ends or
 * faults. Each fault path commits what the earlier instructions produced, sets eip to the faulting
 * instruction's offset and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_854750442 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4 on every exit, faults included.
     */
    public int execute(Processor cpu)
    {
        int executedCount = 4;
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889936);
        int loaded;
        try {
            // A fault on the load leaves EBX, the flags and eip untouched, because the load is the
            // first instruction, at offset 0.
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889936);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        // The store rebuilds segment and address from the same DS and immediate as the load, so
        // the decremented byte goes back where it came from.
        Segment storeSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int storeAddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889936);

        // Load the byte into BH, decrement BH
        int ebxWithBh = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(cpu.ebx, loaded);
        // BH is read back from the updated EBX, so the decrement acts on the loaded byte; for
        // example a byte of 1 becomes 0, the zero flag is set and the JNZ is not taken.
        int decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxWithBh));
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ebxWithBh, decremented);
        // The byte written is BH taken from newEbx, the same register value that every exit after
        // this point commits.
        int bh = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(newEbx);

    try {
        // Write BH back to memory
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeSeg0, storeAddr0, bh);
    } catch (ProcessorException e) {
        // DEC does not change the carry flag, so only five flags are computed and set on this and
        // the later exits.
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(decremented);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(decremented);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(decremented);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(decremented);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(decremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889936);
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.ebx = newEbx;
        // The load and the DEC are done, so EBX and the DEC flags are committed and eip moves to
        // offset 8, the start of the store.
        cpu.eip += 8;
        cpu.handleProtectedModeException(e);
        return executedCount;
    }

        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(20);
        // Computed before the branch because JNZ depends on it; the other four DEC flags are
        // computed only after the branch call returns or throws.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(decremented);
        int jumpTarget;
    try {
        jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
    } catch (ProcessorException e) {
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(decremented);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(decremented);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(decremented);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(decremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.ebx = newEbx;
        // Offset 14 is where the JNZ starts; the store is already in memory, so only EBX and the
        // flags remain to commit.
        cpu.eip += 14;
        cpu.handleProtectedModeException(e);
        return executedCount;
    }

        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(decremented);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(decremented);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(decremented);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(decremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        // Following JNZ, the result is nextEip plus the 8-bit offset 20 when ZF is clear, or
        // nextEip itself when ZF is set.
        cpu.eip = jumpTarget;
        cpu.ebx = newEbx;
        return executedCount;
    }
    
    public int getX86Length() { return 16; }
    public int getX86Count() { return 4; }

    public int[] getMicrocodes()
    {
    return new int[] { 14, 229, 1889936, 22, 58, 0, 65, 77, 58, 150, 65, 14, 229, 1889936, 66, 0, 2, 8, 20, 23 };
    }

    public int[] getPositions()
    {
    // The 20 offsets pair one for one with getMicrocodes; 6, 8, 14 and 16 end the four
    // instructions, and 8 and 14 are the eip steps used on the store and jump faults.
    return new int[] { 6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 14, 14, 14, 14, 14, 14, 16, 16, 16, 16 };
    }
    /**
     * Prints toString() and then one "index: microcode" line per entry.
     */
    public String getDisplayString()
    {
    StringBuilder sb = new StringBuilder();
    sb.append(this.toString()).append('\n');
    int[] microcodes = getMicrocodes();
    for (int i = 0; i < microcodes.length; i++) {
        sb.append(i).append(": ").append((microcodes[i])).append('\n');
    }

    return sb.toString();
    }
    

}
