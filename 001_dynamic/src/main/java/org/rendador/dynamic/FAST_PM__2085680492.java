/*
 * Runs a fixed five-instruction guest sequence in protected mode as one Java method. The sequence
 * is an 8-bit port read from the port in DX into AL, a 16-bit pop into DX, an AND of CH with AL
 * that only sets flags, a second 16-bit pop into AX, and a short jump on the zero flag. Each
 * helper that can throw ProcessorException is wrapped. On a fault the registers and flags of the
 * instructions already finished are written back, eip moves to the end of the last finished
 * instruction, and the exception goes to the processor's handler. The other methods report the
 * block's byte length, instruction count and microcode tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2085680492 extends ProtectedModeTemplateBlock
{
    public int execute(Processor __processor)
    {
        // The count 5 is returned on every path, fault paths included, so callers get the block's
        // instruction count, not how many instructions finished.
        int __x86_index_ = 5;
        // CPL, IOPL and the TSS are read up front because the port-read helper takes them as
        // inputs and may throw ProcessorException.
        int cpl = __processor.getCPL();
        int iopl = __processor.eflagsIOPrivilegeLevel;
        Segment tss = __processor.tss;
        int edx = __processor.edx;
        int port = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        IOPortHandler ioports = __processor.ioports;
        int inValue;
        try
        {
        inValue = ProtectedModeUCodeStaticMethods.reg0_hef_IN_O8_cpl_iopl_tss_reg0_ioports(cpl, iopl, tss, port, ioports);
        }
        catch(ProcessorException pe)
        {
        // Nothing has finished yet, so eip stays at the block start and no register is written.
        __processor.eip += 0;
        __processor.handleProtectedModeException(pe);
        return __x86_index_;
        }
        Segment ss = __processor.ss;
        int esp = __processor.esp;
        int firstPop;
        try
        {
        firstPop = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
        }
        catch(ProcessorException pe)
        {
        // Only the port read has finished, so only AL is committed and eip moves 1, the first
        // offset listed in getPositions.
        __processor.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(__processor.eax, inValue);
        __processor.eip++;
        __processor.handleProtectedModeException(pe);
        return __x86_index_;
        }
        // The new ESP is derived from the original esp apart from the popped value, and the second
        // pop reads at this adjusted address; the processor's esp is not written until a commit.
        int espAfterFirstPop = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss, esp));
        int secondPop;
        try
        {
        secondPop = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espAfterFirstPop);
        }
        catch(ProcessorException pe)
        {
        // This path commits the port read, the pop into DX and the AND flags, then advances eip by
        // 4. That places the AND before the second pop in guest order, ending at offset 4 in
        // getPositions.
        int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(__processor.eax, inValue);
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, firstPop);
        // Carry and overflow come from zero-argument helpers, so they do not depend on the AND
        // result.
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(__processor.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxWithAl));
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        __processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        __processor.setSignFlag(sf);
        __processor.setZeroFlag(zf);
        __processor.setParityFlag(pf);
        __processor.setCarryFlag(cf);
        __processor.esp = espAfterFirstPop;
        __processor.edx = newEdx;
        __processor.eax = eaxWithAl;
        __processor.eip += 4;
        __processor.handleProtectedModeException(pe);
        return __x86_index_;
        }
        // On the success path every register write is deferred until the jump helper returns, so a
        // fault there finds the processor untouched and the fault branch writes its own set.
        int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(__processor.eax, inValue);
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithAl, secondPop);
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, firstPop);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss, espAfterFirstPop));
        Segment cs = __processor.cs;
        // The fall-through address is built from the full block length 7, and the immediate 2 is
        // the displacement handed to the jump helper together with ZF.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 7);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
        // The AND result feeds only the flags; neither CH nor AL is changed.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(__processor.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxWithAl));
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        int jumpTarget;
        try
        {
        jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zf);
        }
        catch(ProcessorException pe)
        {
        // A fault in the jump commits everything except the jump. eip advances 5, the end of the
        // fourth instruction, so the jump is the faulting one.
        int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithAl, secondPop);
        int edxOnFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, firstPop);
        int espOnFault = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss, espAfterFirstPop));
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        __processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        __processor.setSignFlag(sf);
        __processor.setZeroFlag(zf);
        __processor.setParityFlag(pf);
        __processor.setCarryFlag(cf);
        __processor.esp = espOnFault;
        __processor.edx = edxOnFault;
        __processor.eax = eaxOnFault;
        __processor.eip += 5;
        __processor.handleProtectedModeException(pe);
        return __x86_index_;
        }
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        __processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        __processor.setSignFlag(sf);
        __processor.setZeroFlag(zf);
        __processor.setParityFlag(pf);
        __processor.setCarryFlag(cf);
        // eip takes the helper's result for both the taken and not-taken cases; nothing after the
        // jump helper can throw, so the order of these writes does not matter.
        __processor.eip = jumpTarget;
        __processor.esp = newEsp;
        __processor.edx = newEdx;
        __processor.eax = newEax;
        return __x86_index_;
    }
    
    public int getX86Length()
    {
        // Byte length of the guest code covered; it matches the last offset in getPositions.
        return 7;
    }
    
    public int getX86Count()
    {
        return 5;
    }
    
    /**
     * The entries are opaque codes. Each index pairs with the same index of getPositions, and
     * getDisplayString lists them by index.
     */
    public int[] getMicrocodes()
    {
        int[] __temp = new int[17];
        __temp[0] = 38;
        __temp[1] = 116;
        __temp[2] = 24;
        __temp[3] = 11;
        __temp[4] = 42;
        __temp[5] = 10;
        __temp[6] = 146;
        __temp[7] = 73;
        __temp[8] = 57;
        __temp[9] = 39;
        __temp[10] = 11;
        __temp[11] = 12;
        __temp[12] = 10;
        __temp[13] = 2;
        __temp[14] = 8;
        __temp[15] = 2;
        __temp[16] = 45;
        return __temp;
    }
    
    public int[] getPositions()
    {
        // Each value is the byte offset reached once the instruction holding the matching
        // microcode has finished. The fault paths add these same offsets (0, 1, 4, 5) to eip, the
        // values never decrease, and the last equals getX86Length.
        int[] __temp = new int[17];
        __temp[0] = 1;
        __temp[1] = 1;
        __temp[2] = 1;
        __temp[3] = 2;
        __temp[4] = 2;
        __temp[5] = 2;
        __temp[6] = 4;
        __temp[7] = 4;
        __temp[8] = 4;
        __temp[9] = 4;
        __temp[10] = 5;
        __temp[11] = 5;
        __temp[12] = 5;
        __temp[13] = 7;
        __temp[14] = 7;
        __temp[15] = 7;
        __temp[16] = 7;
        return __temp;
    }
    
    public String getDisplayString()
    {
        // Prints toString() followed by one "index: code" line per microcode.
        StringBuilder __temp = new StringBuilder();
        __temp.append(toString()).append('\n');
        int[] ___temp = getMicrocodes();
        for (int i=0; i < ___temp.length; i++)
            __temp.append(i).append(": ").append(___temp[i]).append('\n');
        return __temp.toString();
    }
    
}
