/*
 * Executes a compiled real-mode block that saves DS, the flags image and the general registers on
 * the stack, then branches on AH. Each of the three stack writes has its own try block. A fault
 * commits IF, the ESP reached by the pushes that already finished, and EIP moved to the faulting
 * instruction's offset, then passes the exception to handleRealModeException. The compare flags,
 * the final ESP and the new EIP are written to proc only on the normal exit.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Runs six instructions, 9 bytes in all: STI, push DS, PUSHF, PUSHA, a compare of AH with 0, and a
 * jump if zero.
 */
public class FAST_RM_1682103305 extends RealModeTemplateBlock
{
    public int execute(Processor proc)
    {
    int reg0, reg1, reg2;
    boolean zf, of, cf, sf, af, pf;
    int eip = proc.eip;
        Segment orig_ss0, orig_ds;
        orig_ds = proc.ds;
        // Both segments are read once up front, so every push below uses the same SS snapshot.
        orig_ss0 = proc.ss;
        try {
            // Reading DS sits inside the try, so a fault while loading it also goes to the
            // handler, which restarts at the push, offset 1.
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(orig_ds);
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(orig_ss0, reg0, proc.esp);
        } catch (ProcessorException e) {
            // STI comes before the push, so this handler sets IF and moves EIP forward by 1, as
            // every other exit path also sets IF from the STI result.
            boolean iflag = RealModeUCodeStaticMethods.iflag_nef_STI();
            proc.eflagsInterruptEnable = iflag;
            proc.eflagsInterruptEnableSoon = iflag;
            proc.eip += 1;
            proc.handleRealModeException(e);
            return 6;
        }
        // IF is held as 0 or 1 because the flags-image call takes ints. Since STI comes before
        // PUSHF, this value goes into the pushed image and is what every later exit commits.
        int iflag = RealModeUCodeStaticMethods.iflag_nef_STI() ? 1 : 0;
        reg1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_FLAGS_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(proc.getCarryFlag() ? 1 : 0, proc.getParityFlag() ? 1 : 0, proc.getAuxiliaryCarryFlag() ? 1 : 0, proc.getZeroFlag() ? 1 : 0, proc.getSignFlag() ? 1 : 0, proc.eflagsTrap ? 1 : 0, iflag, proc.eflagsDirection ? 1 : 0, proc.getOverflowFlag() ? 1 : 0, proc.eflagsIOPrivilegeLevel, proc.eflagsNestedTask ? 1 : 0);
        // reg2 becomes the stack pointer after the DS push and is the base for the PUSHF write.
        reg2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(proc.esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSHF_O16_A16_ss_reg0_esp(orig_ss0, reg1, reg2);
        } catch (ProcessorException e) {
            proc.eflagsInterruptEnable = iflag != 0;
            proc.eflagsInterruptEnableSoon = iflag != 0;
            // ESP keeps the DS push, and EIP points at PUSHF, offset 2.
            proc.esp = reg2;
            proc.eip += 2;
            proc.handleRealModeException(e);
            return 6;
        }
        // The registers are snapshotted before PUSHA. eax is reused below for the AH compare,
        // which is valid because PUSHA does not change it.
        int edi = proc.edi;
        int esi = proc.esi;
        int ebp = proc.ebp;
        int ebx = proc.ebx;
        int edx = proc.edx;
        int ecx = proc.ecx;
        int eax = proc.eax;
        // reg2 moves past the flags slot and becomes the starting pointer for the PUSHA write.
        reg2 = RealModeUCodeStaticMethods.esp_nef_PUSHF_O16_A16_esp(reg2);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSHA_A16_edi_esi_ebp_ebx_edx_ecx_eax_ss_esp(edi, esi, ebp, ebx, edx, ecx, eax, orig_ss0, reg2);
        } catch (ProcessorException e) {
            proc.eflagsInterruptEnable = iflag != 0;
            proc.eflagsInterruptEnableSoon = iflag != 0;
            proc.esp = reg2;
            // EIP points at PUSHA, offset 3, and ESP covers both earlier pushes.
            proc.eip += 3;
            proc.handleRealModeException(e);
            return 6;
        }
        // The final ESP is kept in a local and stored only on the normal exit.
        int esp = RealModeUCodeStaticMethods.esp_nef_PUSHA_A16_esp(reg2);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        // reg0 becomes AH minus 0 but is never stored into EAX, so this acts as a compare. reg2
        // keeps the original AH for the overflow and auxiliary-carry steps.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        cf = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0);
        pf = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0);
        af = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sf = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0);
        of = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zf = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(36);
        // EIP is first moved to the block end, the start plus 9. The jump with displacement 36
        // then applies to that value only when zf is set, which happens when AH is 0.
        eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 9), reg0, zf);
    proc.eip = eip;
    proc.esp = esp;
    proc.setOverflowFlag(of);
    // Both interrupt-enable fields get the same value on every exit path.
    proc.eflagsInterruptEnable = iflag != 0;
    proc.eflagsInterruptEnableSoon = iflag != 0;
    proc.setSignFlag(sf);
    proc.setZeroFlag(zf);
    proc.setAuxiliaryCarryFlag(af);
    proc.setParityFlag(pf);
    proc.setCarryFlag(cf);
    // Returns 6 on every path, matching getX86Count.
    return 6;
    }

    public int getX86Length()
    {
        return 9;
    }
    public int getX86Count()
    {
        return 6;
    }
    public int[] getMicrocodes()
    {
        return new int[] { 101, 51, 4, 120, 521, 125, 46, 26, 0, 16, 44, 2, 8, 36, 45 };
    }
    public int[] getPositions()
    {
        // Paired by index with getMicrocodes, fifteen entries each; the values rise from 1 to the
        // block length 9.
        return new int[] { 1, 2, 2, 3, 3, 4, 7, 7, 7, 7, 7, 9, 9, 9, 9 };
    }
    public String getDisplayString()
    {
        // Builds the block's toString() followed by one "index: code" line for each microcode.
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
