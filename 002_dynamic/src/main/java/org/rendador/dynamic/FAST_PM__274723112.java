/*
 * Runs two guest instructions as one compiled step: a 32-bit compare of EBP with the doubleword at
 * DS:[ECX+4], then a short jump taken when the result is not greater. The load and the jump each
 * sit in their own try block, and a fault in either moves EIP only as far as the instruction that
 * faulted before the processor handles the exception. Flags reach the processor only after the
 * branch decision.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__274723112 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on every path, including after a handled fault, which is the same count
     * getX86Count reports.
     */
    public int execute(Processor cpu)
    {
        Segment seg0;
        int addr0;
        int reg1;
        Segment cs;
        int eipPhysical;
        int length;
        int ebp;
        int reg0;
        int reg2;
        boolean aflag;
        boolean cflag;
        boolean oflag;
        boolean pflag;
        boolean sflag;
        boolean zflag;
        
        
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        cs = cpu.cs;
        // Fall-through address: the current EIP plus the 5 bytes of both instructions; the jump
        // step returns either this or the branch target.
        eipPhysical = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        length = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(84);
        ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // The difference feeds only the flag values and EBP is never written back, which is what
        // makes this a compare rather than a subtract.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        // Only ZF, SF and OF decide the branch, so carry, parity and auxiliary carry are computed
        // only after the jump step.
        try {
            eipPhysical = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, eipPhysical, length, zflag, sflag, oflag);
        } catch (ProcessorException e) {
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The compare finished before the jump faulted, so all six of its flags are committed
            // first; 3 is the compare's byte length, leaving EIP on the jump.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // point eip at the faulting instruction
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eipPhysical;
        return 2;
    }

    public int getX86Length() { return 5; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes() { return new int[] { 241, 14, 308, 3, 4, 215, 16, 167, 0, 2, 8, 84, 39 << 2 }; }
    /**
     * Has one entry per microcode (13 each); 3 and 5 match where the compare and the jump end
     * within the 5-byte block.
     */
    public int[] getPositions() { return new int[] { 3, 3, 3, 3, 3, 3, 3, 3, 3, 5, 5, 5, 5 }; }

}
