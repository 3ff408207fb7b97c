/*
 * Replays a three-instruction, 10-byte protected-mode sequence. execute loads a dword from a
 * constant DS offset into ECX, subtracts ECX from EBX for flags only, and picks the next EIP with
 * a signed not-less branch. ECX and the flags stay in locals and reach the Processor only after
 * the load has succeeded. The size and microcode getters describe the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1834380096 extends ProtectedModeTemplateBlock {

    public FAST_PM__1834380096 () {
        super();
    }

    /**
     * Returns 3 on every path. A fault in the load commits nothing and is reported at the block's
     * first byte. A fault in the branch first commits ECX and all six compare flags.
     */
    public int execute(Processor cpu) {
        int length = 3;
        Segment ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040060);
        int value;
        try {
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds, addr);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040060);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return length;
        }
        // The loaded value goes to a local rather than cpu.ecx, so a later fault path can still
        // decide whether to commit it.
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(value);
        Segment cs = cpu.cs;
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int ecxOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);
        // Compares EBX with the new ECX. res serves only the flags, and EBX keeps its value.
        int res = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebx, ecxOperand);
        int orig = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebx);
        // JNL needs only OF and SF, so these two are computed before the branch. By the x86 rule
        // the jump is taken when SF equals OF. With EBX 5 and ECX 7 the result is -2, SF is set
        // and OF is clear, so the branch falls through.
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, ecxOperand, orig);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(res);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, eip, target, of, sf);
        } catch (ProcessorException pe) {
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(orig, ecxOperand);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, ecxOperand, orig);
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(res);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.ecx = ecx;
            // The load (6 bytes) and the compare (2 bytes) finished, so eip moves 8 bytes to the
            // branch before the exception is handled.
            cpu.eip += 8;
            cpu.handleProtectedModeException(pe);
            return length;
        }
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(orig, ecxOperand);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, ecxOperand, orig);
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(res);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // ECX is committed together with EIP, only once the branch helper has returned without a
        // fault.
        cpu.eip = newEip;
        cpu.ecx = ecx;
        return length;
    }

    public int getX86Count() {
        return 3;
    }

    public int getX86Length() {
        return 10;
    }

    public int[] getMicrocodes() {
        int[] ret = new int[] {14, 229, 8444, 169, 205, 0, 199, 219, 16, 167, 2, 8, 29, 149};
        return ret;
    }

    /**
     * Values rise to getX86Length and pair element-for-element with the 14 microcode entries. The
     * value 8 is also the offset execute adds to eip when the branch faults.
     */
    public int[] getPositions() {
        int[] ret = new int[] {6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 10, 10, 10, 10};
        return ret;
    }
}
