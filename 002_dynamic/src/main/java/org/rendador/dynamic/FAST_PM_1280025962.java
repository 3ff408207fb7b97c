/*
 * Loads a dword through DS at esi plus 16 into ebx, subtracts it from ebp only to set flags, and
 * takes a conditional jump that depends on the zero, sign and overflow results. Work is staged in
 * locals; ebx, the flags and eip reach the Processor only at an exit. A fault in the load leaves
 * every register unchanged and adds 0 to eip. A fault in the jump first writes back ebx and all
 * six flags, then adds 5.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

public class FAST_PM_1280025962 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int offset;
        Segment s;
        int esi, ebx, ebp, eip;

        //LoadSegReg
        s = seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        esi = addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi);
        int addr0_f = addr0_nef_ADDR_IB_addr0_immediate(esi, 16);

        //LoadMemDword
        try {
            ebx = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s, addr0_f);
        } catch (ProcessorException e) {
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi), 16);
            offset = 0;
            cpu.eip += offset;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        ebx = ebx_nef_STORE0_EBX_reg0(ebx);

        Segment cs = cpu.cs;
        // Passes 7, the same length getX86Length reports; this eip is written back only on the
        // normal path.
        eip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int imm = reg0_nef_LOAD0_IB_immediate(5);
        ebp = reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int reg1 = reg1_nef_LOAD1_EBX_ebx(ebx);
        // The difference is never stored to a register and only feeds the flag helpers; for
        // example, ebp 3 and ebx 7 give -4.
        int sub = reg0_nef_SUB_reg0_reg1(ebp, reg1);
        boolean zflag = zflag_nef_SUB_O32_FLAGS_reg0(sub);
        boolean sflag = sflag_nef_SUB_O32_FLAGS_reg0(sub);
        int reg2 = reg2_nef_SUB_reg0(ebp);
        boolean oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub, reg1, reg2);

        //Jcc
        try {
            eip = eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, eip, imm, zflag, sflag, oflag);
        } catch (ProcessorException e) {
            // Carry, parity and auxiliary flags are not used by the jump, so they are computed
            // only on the way out.
            boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(sub);
            boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub, reg1, reg2);
            addr0_nef_MEM_RESET();

            // All six flags are set before the exception is handed over, so the Processor holds
            // the subtraction's flags even though the jump did not complete.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            //Spill Registers
            cpu.ebx = ebx;
            offset = 5;
            cpu.eip += offset;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(sub);
        boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub, reg1, reg2);
        addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        //Update EIP variable
        cpu.eip = eip;
        //Spill Registers
        cpu.ebx = ebx;
        // Returns 3, matching getX86Count, both here and in the two handlers.
        return 3;
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[]{14, 313, 3, 16, 169, 200, 0, 241, 222, 16, 167, 2, 8, 5, 156};
    }

    public int[] getPositions() {
        // Tags the microcodes at the same indexes: seven with position 3, four with 5 and four
        // with 7.
        return new int[]{3, 3, 3, 3, 3, 3, 3, 5, 5, 5, 5, 7, 7, 7, 7};
    }
}
