/*
 * Runs one compiled stretch of nine x86 instructions against the emulated processor in protected
 * mode, and reports that stretch's byte length, instruction count and microcode listing. The code
 * loads a dword through DS into what becomes ESI, copies EBX into EAX and subtracts the loaded
 * value, pops EBP, EDI, ESI, ECX and EBX, and then returns through the stack. Results are kept in
 * locals and written to the cpu only at the end. When a memory step faults, the catch block writes
 * every result finished so far, moves EIP to the end of the last finished instruction and passes
 * the exception to the cpu.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A generated block: the three getters describe the same instruction run that execute carries out,
 * so their numbers must change together with its body.
 */
public class FAST_PM__1458353798 extends ProtectedModeTemplateBlock
{
    /**
     * Reads the input registers once at the start, runs each load and pop in order, and commits
     * registers and flags only after the last step succeeds. It returns 9 on success and also
     * after any fault it hands to the cpu.
     */
    public int execute(Processor cpu)
    {
        int reg0;
        int reg1;
        int reg2;
        // Holds EBX minus the loaded ESI value; its flags are computed from it just before the
        // commit.
        int difference;
        int addr0;
        Segment seg0;
        boolean cflag0;
        boolean oflag0;
        boolean zflag0;
        boolean sflag0;
        boolean aflag0;
        boolean pflag0;
        // Keeps the first loaded value apart from the later popped ESI, because the subtraction
        // must use the value ESI held before the pop.
        int loadedEsi;
        int ebpValue;
        int ediValue;
        int esiValue;
        int ecxValue;
        int ebxValue;
        // Each new* local holds a register's final value until the commit, so a fault leaves cpu
        // registers untouched by any step it did not reach.
        int newEip;
        int newEax;
        int newEsi;
        int newEbp;
        int newEdi;
        int newEcx;
        int newEbx;
        int newEsp;

        // Count of x86 instructions in this block, the same value getX86Count reports.
        int x86Count = 9;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The effective address combines the constant displacement 1923716 with cpu.eax, which is
        // read here before EAX is overwritten further down.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1923716), cpu.eax);
        // A fault on this first load means nothing has finished yet, so EIP moves by 0 and no
        // register or flag is written before the cpu handles the exception.
        try { loadedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0); } catch (ProcessorException pe) { ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1923716), cpu.eax); cpu.eip += 0; cpu.handleProtectedModeException(pe); return x86Count; }
        // The pops and the return all work from SS and a running copy of ESP in addr0; cpu.esp
        // itself is written only by a catch block or the final commit.
        seg0 = cpu.ss;
        addr0 = cpu.esp;
        // on a fault, the register and flag results completed so far are committed before the exception is handled
        try { ebpValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, addr0); } catch (ProcessorException pe) { reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx))); reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)); difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1); newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference); newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi); reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0); cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1); pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference); aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2); zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference); sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference); oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(oflag0); cpu.setSignFlag(sflag0); cpu.setZeroFlag(zflag0); cpu.setAuxiliaryCarryFlag(aflag0); cpu.setParityFlag(pflag0); cpu.setCarryFlag(cflag0); cpu.esi = newEsi; cpu.eax = newEax; cpu.eip += 11; cpu.handleProtectedModeException(pe); return x86Count; }
        // Moves addr0 past the slot just read into ebpValue, so the next pop reads the following
        // stack slot.
        addr0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, addr0));
        // A fault here commits the subtraction and its flags, ESI, the popped EBP and the ESP left
        // by one pop, then sets EIP 12 bytes past the block start, the end of the pop EBP
        // instruction.
        try { ediValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, addr0); } catch (ProcessorException pe) { reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx))); reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)); difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1); newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference); newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue); newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi); reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0); cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1); pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference); aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2); zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference); sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference); oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(oflag0); cpu.setSignFlag(sflag0); cpu.setZeroFlag(zflag0); cpu.setAuxiliaryCarryFlag(aflag0); cpu.setParityFlag(pflag0); cpu.setCarryFlag(cflag0); cpu.esi = newEsi; cpu.ebp = newEbp; cpu.esp = addr0; cpu.eax = newEax; cpu.eip += 12; cpu.handleProtectedModeException(pe); return x86Count; }
        // Each pop is a read at addr0 followed by this step that moves addr0 forward; swapping the
        // two would read the wrong slot.
        addr0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, addr0));
        // From this catch on, EDI is also committed, and EIP moves by 13 bytes.
        try { esiValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, addr0); } catch (ProcessorException pe) { reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx))); reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)); difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1); newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference); newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue); newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi); newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue); reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0); cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1); pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference); aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2); zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference); sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference); oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(oflag0); cpu.setSignFlag(sflag0); cpu.setZeroFlag(zflag0); cpu.setAuxiliaryCarryFlag(aflag0); cpu.setParityFlag(pflag0); cpu.setCarryFlag(cflag0); cpu.edi = newEdi; cpu.esi = newEsi; cpu.ebp = newEbp; cpu.esp = addr0; cpu.eax = newEax; cpu.eip += 13; cpu.handleProtectedModeException(pe); return x86Count; }
        addr0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, addr0));
        // Once ESI has been popped, the catch blocks commit esiValue as ESI, while reg1, the
        // subtrahend, still comes from loadedEsi.
        try { ecxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, addr0); } catch (ProcessorException pe) { reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx))); reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)); difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1); newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference); newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue); newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue); newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue); reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0); cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1); pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference); aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2); zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference); sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference); oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(oflag0); cpu.setSignFlag(sflag0); cpu.setZeroFlag(zflag0); cpu.setAuxiliaryCarryFlag(aflag0); cpu.setParityFlag(pflag0); cpu.setCarryFlag(cflag0); cpu.edi = newEdi; cpu.esi = newEsi; cpu.ebp = newEbp; cpu.esp = addr0; cpu.eax = newEax; cpu.eip += 14; cpu.handleProtectedModeException(pe); return x86Count; }
        addr0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, addr0));
        // This catch also commits ECX and sets EIP 15 bytes ahead.
        try { ebxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, addr0); } catch (ProcessorException pe) { reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx))); reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)); difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1); newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference); newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue); newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue); newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue); newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue); reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0); cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1); pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference); aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2); zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference); sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference); oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(oflag0); cpu.setSignFlag(sflag0); cpu.setZeroFlag(zflag0); cpu.setAuxiliaryCarryFlag(aflag0); cpu.setParityFlag(pflag0); cpu.setCarryFlag(cflag0); cpu.edi = newEdi; cpu.esi = newEsi; cpu.ebp = newEbp; cpu.esp = addr0; cpu.ecx = newEcx; cpu.eax = newEax; cpu.eip += 15; cpu.handleProtectedModeException(pe); return x86Count; }
        addr0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, addr0));
        // The return target is read at the ESP left by five pops; on a fault every pop result is
        // committed with EIP at byte 16, the start of the return instruction.
        try { newEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg0, addr0); } catch (ProcessorException pe) { reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx))); reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)); difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1); newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference); newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue); newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue); newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue); newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue); newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue); reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0); cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1); pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference); aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2); zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference); sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference); oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(oflag0); cpu.setSignFlag(sflag0); cpu.setZeroFlag(zflag0); cpu.setAuxiliaryCarryFlag(aflag0); cpu.setParityFlag(pflag0); cpu.setCarryFlag(cflag0); cpu.edi = newEdi; cpu.esi = newEsi; cpu.ebp = newEbp; cpu.esp = addr0; cpu.ebx = newEbx; cpu.ecx = newEcx; cpu.eax = newEax; cpu.eip += 16; cpu.handleProtectedModeException(pe); return x86Count; }
        // The move of EBX into EAX and the read of EAX back come first, so the minuend is the old
        // EBX and the old EAX is no longer used.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));
        // The subtrahend is the value loaded in the first step, not esiValue from the later pop.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi));
        // Example: EBX of 10 and a loaded value of 3 give a difference of 7, and that difference
        // becomes EAX.
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference);
        newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
        newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
        // ESP after the return is derived from addr0, the position after the five pops.
        newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg0, addr0);
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
        newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
        // reg2 is derived from the minuend reg0; carry, auxiliary carry and overflow use the
        // operands, while parity, zero and sign need only the difference.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        // Called after every value is ready and before any cpu state is written, the same order
        // each catch block follows.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written first and registers after them, in the same order each catch block
        // uses.
        cpu.setOverflowFlag(oflag0);
        cpu.setSignFlag(sflag0);
        cpu.setZeroFlag(zflag0);
        cpu.setAuxiliaryCarryFlag(aflag0);
        cpu.setParityFlag(pflag0);
        cpu.setCarryFlag(cflag0);
        // EIP gets the popped return address as an absolute value, unlike the relative increments
        // in the catch blocks.
        cpu.eip = newEip;
        cpu.edi = newEdi;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        // ESP is set from the return step's result, so it includes the return as well as the five
        // pops.
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        // The returned count tells the caller how many x86 instructions this block stands for.
        return x86Count;
    }

    /**
     * Total bytes covered by the nine instructions; it matches the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 17;
    }

    /**
     * Must agree with x86Count in execute.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * Returns a fresh array of 31 microcodes for this block, in order and paired by index with
     * getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] mc = new int[31];
        mc[0] = 14; mc[1] = 229; mc[2] = 23172; mc[3] = 327; mc[4] = 169; mc[5] = 207; mc[6] = 0; mc[7] = 199; mc[8] = 155; mc[9] = 152; mc[10] = 272; mc[11] = 16; mc[12] = 155; mc[13] = 167; mc[14] = 516; mc[15] = 257; mc[16] = 10; mc[17] = 516; mc[18] = 206; mc[19] = 10; mc[20] = 516; mc[21] = 207; mc[22] = 10; mc[23] = 516; mc[24] = 205; mc[25] = 10; mc[26] = 516; mc[27] = 200; mc[28] = 10; mc[29] = 2; mc[30] = 475; 
        return mc;
    }

    /**
     * For each microcode, the byte offset in the block where its x86 instruction ends. Example:
     * entries 0 to 6 are 7, the first instruction's 7 bytes, and entries 29 and 30 are 17, the
     * return at the block's end. These ends match the EIP increments in execute's catch blocks: a
     * fault in the pop EBP step, whose entries are 12, moves EIP by 11, the end of the instruction
     * before it.
     */
    public int[] getPositions()
    {
        int[] pos = new int[31];
        pos[0] = 7; pos[1] = 7; pos[2] = 7; pos[3] = 7; pos[4] = 7; pos[5] = 7; pos[6] = 7; pos[7] = 9; pos[8] = 9; pos[9] = 11; pos[10] = 11; pos[11] = 11; pos[12] = 11; pos[13] = 11; pos[14] = 12; pos[15] = 12; pos[16] = 12; pos[17] = 13; pos[18] = 13; pos[19] = 13; pos[20] = 14; pos[21] = 14; pos[22] = 14; pos[23] = 15; pos[24] = 15; pos[25] = 15; pos[26] = 16; pos[27] = 16; pos[28] = 16; pos[29] = 17; pos[30] = 17; 
        return pos;
    }

}
