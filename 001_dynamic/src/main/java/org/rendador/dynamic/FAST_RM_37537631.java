/*
 * Runs seven real-mode instructions as one block against the Processor: a word load through ES and
 * BX, word stores of CX and AX to SS at BP+22 and BP+20, pops into DS and ES, a 16-bit pop-all,
 * and a 16-bit IRET. Each intermediate register, segment and stack pointer lives in locals and is
 * written into cpu only at the end. If a ProcessorException is thrown, only the results of the
 * steps that already finished are committed, eip is advanced to the start of the failing
 * instruction, and the exception is passed to handleRealModeException. getMicrocodes and
 * getPositions are parallel tables for the same run, and getDisplayString prints the first.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_37537631 extends RealModeTemplateBlock
{
    /**
     * Returns codeptr (7) on the normal path and on every exception path alike.
     */
    public int execute(Processor cpu)
    { // start at position 0
        int codeptr = 7;
        Segment es = cpu.es;
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);

        // EBX is read once; the same value feeds the load address here and the pop-all step later.
        int ebx = cpu.ebx;
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx);
        // The BX-based address is masked to a 16-bit offset before the read.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        int wordToWrite;
        try {
            // wordToWrite first holds the loaded word, which later becomes the AX value; each
            // handler then reuses it as the eip increment.
            wordToWrite = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx));
            wordToWrite = 0;
            // Nothing has completed yet, so eip moves by 0 and no register is committed.
            cpu.eip += wordToWrite;
            cpu.handleRealModeException(e);
            return codeptr;
        }
        // SS is read once and serves both stores, both segment pops, the pop-all and the IRET.
        Segment ss = cpu.ss;
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 22);
        // Masking after adding 22 keeps the sum a 16-bit offset; with BP = 0xFFF0 the sum 0x10006
        // is cut to 0x0006.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);

        int ecx = cpu.ecx;
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            // The first instruction finished, so its AX result, built from the loaded word, is
            // committed before the handler runs.
            int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, wordToWrite);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 22));
            cpu.eax = eax;
            // 3 is the byte offset of the failing second instruction, the first boundary listed in
            // getPositions.
            wordToWrite = 3;
            cpu.eip += wordToWrite;
            cpu.handleRealModeException(e);
            return codeptr;
        }
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 20);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);

        // AX is built from the loaded word here. It is stored at BP+20 and is also the value the
        // later handlers commit.
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, wordToWrite);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 20));
            cpu.eax = eax;
            wordToWrite = 6;
            cpu.eip += wordToWrite;
            cpu.handleRealModeException(e);
            return codeptr;
        }
        // Pops advance only this local copy; cpu.esp is written in a handler or at the very end.
        int esp = cpu.esp;
        Segment ds;
        try {
            // DS is popped from the current stack top. esp is advanced only after this succeeds,
            // so a fault leaves the stack pointer where it was.
            ds = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp), cpu.ds);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = eax;
            wordToWrite = 9;
            cpu.eip += wordToWrite;
            cpu.handleRealModeException(e);
            return codeptr;
        }
        // Advancing esp here makes the ES pop below read the next stack word.
        esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp));
        Segment newEs;
        try {
            newEs = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp), es);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The DS pop completed, so DS and the advanced esp are committed along with AX, and
            // eip moves to offset 10.
            cpu.ds = ds;
            cpu.esp = esp;
            cpu.eax = eax;
            wordToWrite = 10;
            cpu.eip += wordToWrite;
            cpu.handleRealModeException(e);
            return codeptr;
        }
        esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp));
        int newEax;
        int newEcx;
        int newEdx;
        int newEbx;
        int newEbp;
        int newEsi;
        int newEdi;
        try {
            // All seven pop-all reads use the same esp; the stack pointer moves past the whole
            // frame only after every read succeeds.
            newEax = RealModeUCodeStaticMethods.eax_hef_POPA_A16_eax_ss_esp(eax, ss, esp);
            newEcx = RealModeUCodeStaticMethods.ecx_hef_POPA_A16_ecx_ss_esp(ecx, ss, esp);
            newEdx = RealModeUCodeStaticMethods.edx_hef_POPA_A16_edx_ss_esp(cpu.edx, ss, esp);
            newEbx = RealModeUCodeStaticMethods.ebx_hef_POPA_A16_ebx_ss_esp(ebx, ss, esp);
            newEbp = RealModeUCodeStaticMethods.ebp_hef_POPA_A16_ebp_ss_esp(ebp, ss, esp);
            newEsi = RealModeUCodeStaticMethods.esi_hef_POPA_A16_esi_ss_esp(cpu.esi, ss, esp);
            newEdi = RealModeUCodeStaticMethods.edi_hef_POPA_A16_edi_ss_esp(cpu.edi, ss, esp);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Both segment pops completed, so the handler commits DS and ES but not the partly
            // read pop-all values.
            cpu.ds = ds;
            cpu.es = newEs;
            cpu.esp = esp;
            cpu.eax = eax;
            wordToWrite = 11;
            cpu.eip += wordToWrite;
            cpu.handleRealModeException(e);
            return codeptr;
        }
        esp = RealModeUCodeStaticMethods.esp_nef_POPA_A16_esp(esp);
        int newEip;
        Segment cs;
        int flags;
        try {
            // eip, CS and the flags word all come from the same esp, which advances only after all
            // three reads succeed.
            newEip = RealModeUCodeStaticMethods.eip_hef_IRET_O16_A16_ss_esp(ss, esp);
            cs = RealModeUCodeStaticMethods.cs_hef_IRET_O16_A16_cs_ss_esp(cpu.cs, ss, esp);
            flags = RealModeUCodeStaticMethods.reg0_hef_IRET_O16_A16_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Every pop-all value is committed here because that step finished; esp is the
            // post-pop-all value.
            cpu.ds = ds;
            cpu.es = newEs;
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = esp;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            wordToWrite = 12;
            cpu.eip += wordToWrite;
            cpu.handleRealModeException(e);
            return codeptr;
        }
        esp = RealModeUCodeStaticMethods.esp_nef_IRET_O16_A16_esp(esp);
        // The popped flags word is split into separate flag booleans and the I/O privilege level,
        // and each is stored below.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_STORE0_FLAGS_reg0(flags);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_STORE0_FLAGS_reg0(flags);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_STORE0_FLAGS_reg0(flags);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_STORE0_FLAGS_reg0(flags);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_STORE0_FLAGS_reg0(flags);
        boolean tflag = RealModeUCodeStaticMethods.tflag_nef_STORE0_FLAGS_reg0(flags);
        boolean iflag = RealModeUCodeStaticMethods.iflag_nef_STORE0_FLAGS_reg0(flags);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_STORE0_FLAGS_reg0(flags);
        boolean dflag = RealModeUCodeStaticMethods.dflag_nef_STORE0_FLAGS_reg0(flags);
        boolean ntflag = RealModeUCodeStaticMethods.ntflag_nef_STORE0_FLAGS_reg0(flags);
        int iopl = RealModeUCodeStaticMethods.iopl_nef_STORE0_FLAGS_reg0(flags);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ds = ds;
        cpu.es = newEs;
        cpu.cs = cs;
        cpu.eflagsIOPrivilegeLevel = iopl;
        cpu.eflagsNestedTask = ntflag;
        cpu.eflagsDirection = dflag;
        cpu.setOverflowFlag(oflag);
        cpu.eflagsInterruptEnable = iflag;
        // The delayed interrupt-enable state is set to the same popped value as the interrupt
        // flag.
        cpu.eflagsInterruptEnableSoon = iflag;
        cpu.eflagsTrap = tflag;
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is replaced by the popped value instead of being advanced by the block length.
        cpu.eip = newEip;
        cpu.edi = newEdi;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        cpu.esp = esp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return codeptr;
    }

    /**
     * 13 matches the last boundary in getPositions.
     */
    public int getX86Length() { return 13; }

    /**
     * 7 matches the number of distinct boundaries in getPositions.
     */
    public int getX86Count() { return 7; }

    public int[] getMicrocodes()
    {
        // The 32 entries here pair one-to-one with the 32 entries returned by getPositions.
        return new int[] { 59, 18, 1, 9, 12, 0, 30, 5, 7, 3, 22, 1, 21, 0,
			    6, 5, 7, 3, 20, 1, 21, 0, 11, 37, 10, 11, 55, 10, 124, 2,
			    106, 118 };
    }

    public int[] getPositions()
    {
        // The distinct values 3, 6, 9, 10, 11, 12 and 13 are seven instruction boundaries; each
        // handler in execute adds the boundary before its failing step (0, 3, 6, 9, 10, 11 or 12)
        // to eip.
        return new int[] { 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6,
			    6, 6, 9, 9, 9, 9, 9, 9, 9, 9, 10, 10,
			    10, 11, 11, 11, 12, 13, 13, 13 };
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++)
        {
            // Writes one line per microcode as index, colon, value.
            sb.append(i).append(": ").append(mcodes[i]).append('\n');
        }

        return sb.toString();
    }

}
