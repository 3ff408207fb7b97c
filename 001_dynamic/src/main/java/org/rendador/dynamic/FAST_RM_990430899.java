/*
 * Runs five real-mode x86 instructions in one call: POPA, POP DS, POP ES, POPF and then IRET.
 * execute reads each value from the stack through RealModeUCodeStaticMethods and keeps every new
 * register, segment and flag in a local variable. It passes the stack pointer from one instruction
 * to the next. Processor state is written only at the end of the block. If a helper throws
 * ProcessorException, only the instructions that finished before it are written, eip is moved onto
 * the failing instruction, and handleRealModeException is called. The other methods describe the
 * block: its length and instruction count, its microcodes, the instruction each microcode belongs
 * to, and a printable listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_990430899 extends RealModeTemplateBlock
{
    public int execute(Processor proc)
    {
        // The same value, 5, is returned on every path, whether the block finishes or stops at a
        // fault; it equals getX86Count().
        int returnValue = 5;
        int eax = proc.eax;
        Segment ss = proc.ss;
        int esp = proc.esp;
        int newEax, newEcx, newEdx, newEbx, newEbp, newEsi, newEdi;

        // POPA
        try {
          // All seven POPA reads start from the same unchanged esp. If any of them throws, nothing
          // has been written to proc yet.
          newEax = RealModeUCodeStaticMethods.eax_hef_POPA_A16_eax_ss_esp(eax, ss, esp);
          newEcx = RealModeUCodeStaticMethods.ecx_hef_POPA_A16_ecx_ss_esp(proc.ecx, ss, esp);
          newEdx = RealModeUCodeStaticMethods.edx_hef_POPA_A16_edx_ss_esp(proc.edx, ss, esp);
          newEbx = RealModeUCodeStaticMethods.ebx_hef_POPA_A16_ebx_ss_esp(proc.ebx, ss, esp);
          newEbp = RealModeUCodeStaticMethods.ebp_hef_POPA_A16_ebp_ss_esp(proc.ebp, ss, esp);
          newEsi = RealModeUCodeStaticMethods.esi_hef_POPA_A16_esi_ss_esp(proc.esi, ss, esp);
          newEdi = RealModeUCodeStaticMethods.edi_hef_POPA_A16_edi_ss_esp(proc.edi, ss, esp);
        } catch (ProcessorException e) {
          // No instruction has finished, so eip keeps its offset of 0 and no register is written.
          proc.eip = proc.eip + 0;
          proc.handleRealModeException(e);
          return returnValue;
        }
        // esp moves only after all seven reads succeed, so a fault inside POPA leaves the stack
        // pointer as it was.
        int espAfterPopa = RealModeUCodeStaticMethods.esp_nef_POPA_A16_esp(esp);

        // POP DS
        Segment newDs;
        try {
          // The word is read at espAfterPopa and turned into the new DS, based on the current DS.
          // It stays in a local until the block is written back.
          newDs = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espAfterPopa), proc.ds);
        } catch (ProcessorException e) {
          // POPA finished, so its results are written, with esp set to espAfterPopa rather than to
          // any value from the failed POP. eip then moves by 1 so it points at POP DS.
          proc.edi = newEdi;
          proc.esi = newEsi;
          proc.ebp = newEbp;
          proc.esp = espAfterPopa;
          proc.ebx = newEbx;
          proc.edx = newEdx;
          proc.ecx = newEcx;
          proc.eax = newEax;
          proc.eip = proc.eip + 1;
          proc.handleRealModeException(e);
          return returnValue;
        }
        // The next esp comes from the POP stack step and then goes through the ESP store helper.
        // POP ES reads from this value.
        int espAfterPopDs = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterPopa));

        // POP ES
        Segment newEs;
        try {
          newEs = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espAfterPopDs), proc.es);
        } catch (ProcessorException e) {
          // The fault handling moves one step further here: the finished POP DS is written too,
          // esp is the value after it, and an eip offset of 2 points at POP ES.
          proc.ds = newDs;
          proc.edi = newEdi;
          proc.esi = newEsi;
          proc.ebp = newEbp;
          proc.esp = espAfterPopDs;
          proc.ebx = newEbx;
          proc.edx = newEdx;
          proc.ecx = newEcx;
          proc.eax = newEax;
          proc.eip = proc.eip + 2;
          proc.handleRealModeException(e);
          return returnValue;
        }
        int espAfterPopEs = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterPopDs));

        // POPF
        int poppedFlags;
        try {
          // The popped flag word is kept as a raw int. It is unpacked only when IRET faults,
          // because on success the flag word read by IRET replaces every flag field.
          poppedFlags = RealModeUCodeStaticMethods.reg0_hef_POPF_O16_A16_ss_esp(ss, espAfterPopEs);
        } catch (ProcessorException e) {
          proc.ds = newDs;
          proc.es = newEs;
          proc.edi = newEdi;
          proc.esi = newEsi;
          proc.ebp = newEbp;
          proc.esp = espAfterPopEs;
          proc.ebx = newEbx;
          proc.edx = newEdx;
          proc.ecx = newEcx;
          proc.eax = newEax;
          // Offset 3 points at POPF. DS and ES are written because both pops before it finished.
          proc.eip = proc.eip + 3;
          proc.handleRealModeException(e);
          return returnValue;
        }
        int espAfterPopf = RealModeUCodeStaticMethods.esp_nef_POPF_O16_A16_esp(espAfterPopEs);

        // IRET
        int newEip;
        Segment newCs;
        int iretFlags;
        try {
          // IRET reads the new eip, the new CS and a flag word, all from espAfterPopf. If any of
          // the three throws, the whole IRET is dropped, so CS and eip never end up half updated.
          newEip = RealModeUCodeStaticMethods.eip_hef_IRET_O16_A16_ss_esp(ss, espAfterPopf);
          newCs = RealModeUCodeStaticMethods.cs_hef_IRET_O16_A16_cs_ss_esp(proc.cs, ss, espAfterPopf);
          iretFlags = RealModeUCodeStaticMethods.reg0_hef_IRET_O16_A16_ss_esp(ss, espAfterPopf);
        } catch (ProcessorException e) {
          // commit the flags loaded by POPF before handling the fault
          boolean cflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_STORE0_FLAGS_reg0(poppedFlags);
          boolean pflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_STORE0_FLAGS_reg0(poppedFlags);
          boolean aflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.aflag_nef_STORE0_FLAGS_reg0(poppedFlags);
          boolean zflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_STORE0_FLAGS_reg0(poppedFlags);
          boolean sflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_STORE0_FLAGS_reg0(poppedFlags);
          boolean tflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.tflag_nef_STORE0_FLAGS_reg0(poppedFlags);
          boolean iflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.iflag_nef_STORE0_FLAGS_reg0(poppedFlags);
          boolean oflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.oflag_nef_STORE0_FLAGS_reg0(poppedFlags);
          boolean dflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.dflag_nef_STORE0_FLAGS_reg0(poppedFlags);
          boolean ntflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.ntflag_nef_STORE0_FLAGS_reg0(poppedFlags);
          int iopl_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.iopl_nef_STORE0_FLAGS_reg0(poppedFlags);
          proc.ds = newDs;
          proc.es = newEs;
          proc.eflagsIOPrivilegeLevel = iopl_nef_STORE0_FLAGS_reg0;
          proc.eflagsNestedTask = ntflag_nef_STORE0_FLAGS_reg0;
          proc.eflagsDirection = dflag_nef_STORE0_FLAGS_reg0;
          proc.setOverflowFlag(oflag_nef_STORE0_FLAGS_reg0);
          proc.eflagsInterruptEnable = iflag_nef_STORE0_FLAGS_reg0;
          proc.eflagsInterruptEnableSoon = iflag_nef_STORE0_FLAGS_reg0;
          proc.eflagsTrap = tflag_nef_STORE0_FLAGS_reg0;
          proc.setSignFlag(sflag_nef_STORE0_FLAGS_reg0);
          proc.setZeroFlag(zflag_nef_STORE0_FLAGS_reg0);
          proc.setAuxiliaryCarryFlag(aflag_nef_STORE0_FLAGS_reg0);
          proc.setParityFlag(pflag_nef_STORE0_FLAGS_reg0);
          proc.setCarryFlag(cflag_nef_STORE0_FLAGS_reg0);
          proc.edi = newEdi;
          proc.esi = newEsi;
          proc.ebp = newEbp;
          proc.esp = espAfterPopf;
          proc.ebx = newEbx;
          proc.edx = newEdx;
          proc.ecx = newEcx;
          proc.eax = newEax;
          // CS and eip stay at their old values here. Offset 4 leaves eip on the IRET itself, with
          // the flags from POPF and all earlier results already written.
          proc.eip = proc.eip + 4;
          proc.handleRealModeException(e);
          return returnValue;
        }

        // Reaching this point means every read succeeded. The IRET flag word is now split into the
        // single flag bits and the int IOPL.
        int espAfterIret = RealModeUCodeStaticMethods.esp_nef_IRET_O16_A16_esp(espAfterPopf);
        boolean cflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_STORE0_FLAGS_reg0(iretFlags);
        boolean pflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_STORE0_FLAGS_reg0(iretFlags);
        boolean aflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.aflag_nef_STORE0_FLAGS_reg0(iretFlags);
        boolean zflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_STORE0_FLAGS_reg0(iretFlags);
        boolean sflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_STORE0_FLAGS_reg0(iretFlags);
        boolean tflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.tflag_nef_STORE0_FLAGS_reg0(iretFlags);
        boolean iflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.iflag_nef_STORE0_FLAGS_reg0(iretFlags);
        boolean oflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.oflag_nef_STORE0_FLAGS_reg0(iretFlags);
        boolean dflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.dflag_nef_STORE0_FLAGS_reg0(iretFlags);
        boolean ntflag_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.ntflag_nef_STORE0_FLAGS_reg0(iretFlags);
        int iopl_nef_STORE0_FLAGS_reg0 = RealModeUCodeStaticMethods.iopl_nef_STORE0_FLAGS_reg0(iretFlags);

        // Every value is already computed, so proc changes only in this straight run, with no way
        // left to fail part-way.
        proc.ds = newDs;
        proc.es = newEs;
        proc.cs = newCs;
        proc.eflagsIOPrivilegeLevel = iopl_nef_STORE0_FLAGS_reg0;
        proc.eflagsNestedTask = ntflag_nef_STORE0_FLAGS_reg0;
        proc.eflagsDirection = dflag_nef_STORE0_FLAGS_reg0;
        proc.setOverflowFlag(oflag_nef_STORE0_FLAGS_reg0);
        proc.eflagsInterruptEnable = iflag_nef_STORE0_FLAGS_reg0;
        proc.eflagsInterruptEnableSoon = iflag_nef_STORE0_FLAGS_reg0;
        proc.eflagsTrap = tflag_nef_STORE0_FLAGS_reg0;
        proc.setSignFlag(sflag_nef_STORE0_FLAGS_reg0);
        proc.setZeroFlag(zflag_nef_STORE0_FLAGS_reg0);
        proc.setAuxiliaryCarryFlag(aflag_nef_STORE0_FLAGS_reg0);
        proc.setParityFlag(pflag_nef_STORE0_FLAGS_reg0);
        proc.setCarryFlag(cflag_nef_STORE0_FLAGS_reg0);
        // eip is replaced by the popped value rather than moved by an offset, since IRET transfers
        // control.
        proc.eip = newEip;
        proc.edi = newEdi;
        proc.esi = newEsi;
        proc.ebp = newEbp;
        proc.esp = espAfterIret;
        proc.ebx = newEbx;
        proc.edx = newEdx;
        proc.ecx = newEcx;
        proc.eax = newEax;
        return returnValue;
    }

    public int getX86Length()
    {
        // This matches the eip offsets in execute, which step 0 to 4 across the five instructions.
        return 5;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // There are twelve microcodes for the five instructions, in order of execution.
        // getPositions must keep the same length and order.
        int[] t = new int[12];
        t[0] = 124;
        t[1] = 11;
        t[2] = 37;
        t[3] = 10;
        t[4] = 11;
        t[5] = 55;
        t[6] = 10;
        t[7] = 517;
        t[8] = 118;
        t[9] = 2;
        t[10] = 106;
        t[11] = 118;
        return t;
    }

    public int[] getPositions()
    {
        int[] t = new int[12];
        // Entry i gives the 1-based instruction that microcode i belongs to: one entry for the
        // first instruction, three each for the second and third, two for the fourth and three for
        // the fifth. For example, t[7] and t[8] both belong to instruction 4, POPF.
        t[0] = 1;
        t[1] = 2;
        t[2] = 2;
        t[3] = 2;
        t[4] = 3;
        t[5] = 3;
        t[6] = 3;
        t[7] = 4;
        t[8] = 4;
        t[9] = 5;
        t[10] = 5;
        t[11] = 5;
        return t;
    }

    public String getDisplayString()
    {
        int[] ucodes = getMicrocodes();
        StringBuilder sb = new StringBuilder();
        // The output is toString() on the first line, then one "index: value" line per microcode,
        // for example "0: 124".
        sb.append(this.toString()).append('\n');
        for (int i = 0; i < ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');

        return sb.toString();
    }
}
