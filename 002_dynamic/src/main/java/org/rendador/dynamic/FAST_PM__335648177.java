/*
 * Runs a fixed run of eight x86 instructions, 21 bytes long, against a protected-mode Processor.
 * The run reads a byte at SS:ESP for AL and a byte at DS:EBX for CH, then adds AL into CH and adds
 * CL into the byte at EBX+1. It then loads a dword at a fixed address into EAX, stores CH at EBX,
 * ANDs EAX with itself and branches on ZF. Register and flag results stay in locals and reach cpu
 * only at the end or inside a catch. A ProcessorException therefore leaves cpu as it was after the
 * last completed instruction, with EIP at the faulting one, before handleProtectedModeException
 * runs. getMicrocodes and getPositions describe the same run as two parallel 44-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__335648177 extends ProtectedModeTemplateBlock
{
    /**
     * Every path returns traceIndex, so a fault and a finished run give the same value. On success
     * EIP is replaced by the branch result rather than incremented.
     */
    public int execute(Processor cpu)
    {
        int eaxResult;
        // Never reassigned, and equal to getX86Count.
        int traceIndex = 8;
        // Flag temporaries are filled only just before a commit, because cpu flags are set only in
        // a catch or at the end.
        boolean cfTemp, zfTemp, pfTemp, sfTemp, afTemp;
        boolean oTemp;
        int reg0;
        int reg1;

        // each catch commits the state reached before the faulting instruction
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The address is ESP plus a zero displacement, read through SS. This is the first
        // instruction, so its fault path adds 0 to EIP and commits nothing.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,cpu.esp);
        try { reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0,addr0); }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,cpu.esp);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return traceIndex;
        }
        // Holds the stack byte meant for AL. EAX is not written yet, so later catches merge this
        // byte into cpu.eax with eax_nef_STORE0_AL_eax_reg0 when they commit.
        int reg0Eax = reg0;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Every effective address built from EBX starts from MEM_RESET before the base register is
        // added.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),cpu.ebx);
        try { reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1,addr1); }
        catch (ProcessorException e)
        {
            // Only the AL load finished, so the catch commits the merged AL and moves EIP 3 bytes
            // to the second instruction. ECX stays untouched.
            eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,reg0Eax);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),cpu.ebx);
            cpu.eax = eaxResult;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return traceIndex;
        }
        // The byte at DS:EBX, which is written into CH below.
        int reg0Ebx = reg0;
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Uses the same EBX base plus the immediate 1, so this touches the byte just after the one
        // read into CH.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),cpu.ebx),1);
        int reg0Mem;
        int ecxCh;
        int reg1Cl;
        int addResult;
        try 
        { 
            // The memory operand is read before the nested expression, which runs inner-first. CH
            // takes the EBX byte (ecxTemp), then CH becomes CH+AL (ecxCh), then CL is read from
            // that ECX (reg1Cl), added to the memory byte (addResult) and written back. The CH+AL
            // flags are not kept on this path because the memory ADD replaces them.
            reg0Mem = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2,addr2);
            int ecxTemp;
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg2,addr2,
                    (addResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0Mem,reg1Cl = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecxCh = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ecxTemp = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(cpu.ecx,reg0Ebx),ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecxTemp),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,reg0Eax)))))))); 
        }
        catch (ProcessorException e)
        {
            eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,reg0Eax);
            int ecxTemp = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(cpu.ecx,reg0Ebx);
            // The CH writes and the CH+AL add had completed, so the catch rebuilds ECX from the
            // same chain the try block used.
            int ecxResult = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ecxTemp,ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecxTemp),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,reg0Eax))));
            // The CH+AL flags are computed here because the memory ADD that would overwrite them
            // never finished. On x86, for example, 0x80 + 0x80 as bytes wraps to 0 with CF and ZF
            // set.
            cfTemp = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecxTemp),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,reg0Eax))));
            pfTemp = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecxTemp),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,reg0Eax))));
            afTemp = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecxTemp),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,reg0Eax))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,reg0Eax)),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecxTemp)));
            zfTemp = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecxTemp),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,reg0Eax))));
            sfTemp = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecxTemp),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,reg0Eax))));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecxTemp),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,reg0Eax))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,reg0Eax)),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecxTemp))));
            cpu.setSignFlag(sfTemp);
            cpu.setZeroFlag(zfTemp);
            cpu.setAuxiliaryCarryFlag(afTemp);
            cpu.setParityFlag(pfTemp);
            cpu.setCarryFlag(cfTemp);
            cpu.ecx = ecxResult;
            cpu.eax = eaxResult;
            // EIP moves to offset 7, the start of the ADD into [EBX+1].
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return traceIndex;
        }
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // An absolute dword address: MEM_RESET plus a 32-bit immediate with no base register, read
        // through DS.
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0x1f139c);
        try { reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3,addr3); }
        catch (ProcessorException e)
        {
            eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,reg0Eax);
            // From here on the flags belong to the completed memory ADD. Its result is addResult,
            // and its other operands are reg1Cl and a reg2 value derived from the old memory byte.
            cfTemp = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(addResult);
            pfTemp = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O8_FLAGS_reg0(addResult);
            afTemp = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(addResult,reg1Cl,ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0Mem));
            zfTemp = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O8_FLAGS_reg0(addResult);
            sfTemp = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O8_FLAGS_reg0(addResult);
            oTemp = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(addResult,reg1Cl,ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0Mem));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0x1f139c);
            cpu.setOverflowFlag(oTemp);
            cpu.setSignFlag(sfTemp);
            cpu.setZeroFlag(zfTemp);
            cpu.setAuxiliaryCarryFlag(afTemp);
            cpu.setParityFlag(pfTemp);
            cpu.setCarryFlag(cfTemp);
            // ecxCh is already final, because the memory ADD does not write ECX.
            cpu.ecx = ecxCh;
            cpu.eax = eaxResult;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return traceIndex;
        }
        // A full dword for EAX. From here commits use STORE0_EAX, which replaces the whole
        // register, so the earlier AL merge is dropped.
        int reg0Id = reg0;
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),cpu.ebx);
        // CH comes from ecxCh, the value after the add, so the byte stored at DS:EBX is the
        // original EBX byte plus AL, modulo 256. For example, 0xF0 + 0x20 stores 0x10.
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecxCh);
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg4,addr4,reg1); }
        catch (ProcessorException e)
        {
            // EAX commits the loaded dword. The flags still belong to the memory ADD because the
            // store changes none.
            eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0Id);
            cfTemp = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(addResult);
            pfTemp = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O8_FLAGS_reg0(addResult);
            afTemp = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(addResult,reg1Cl,ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0Mem));
            zfTemp = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O8_FLAGS_reg0(addResult);
            sfTemp = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O8_FLAGS_reg0(addResult);
            oTemp = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(addResult,reg1Cl,ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0Mem));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),cpu.ebx);
            cpu.setOverflowFlag(oTemp);
            cpu.setSignFlag(sfTemp);
            cpu.setZeroFlag(zfTemp);
            cpu.setAuxiliaryCarryFlag(afTemp);
            cpu.setParityFlag(pfTemp);
            cpu.setCarryFlag(cfTemp);
            cpu.ecx = ecxCh;
            cpu.eax = eaxResult;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return traceIndex;
        }
        // The store succeeded, so the loaded dword is the final EAX.
        eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0Id);
        Segment seg5 = cpu.cs;
        // EIP is advanced past all 21 bytes, to the address after the JZ, which is the base the
        // branch helper works from.
        int addr5 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,21);
        // The branch displacement is 12. On x86 a taken JZ lands 21 + 12 = 33 bytes past the
        // block's starting EIP, and an untaken one lands at 21.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        int andResult;
        // EAX is ANDed with itself. andResult feeds only the flags and EAX is not rewritten, so ZF
        // is set exactly when the loaded dword is zero.
        zfTemp = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxResult),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxResult)));
        // ZF has to be computed first because the branch helper takes it as an argument. reg1
        // receives the next EIP.
        try { reg1 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg5,addr5,reg0,zfTemp); }
        catch (ProcessorException e)
        {
            // The AND finished, so its flags are committed, except AF, which keeps the memory
            // ADD's value. EIP moves to offset 19, the JZ.
            cfTemp = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pfTemp = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            afTemp = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(addResult,reg1Cl,ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0Mem));
            sfTemp = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            oTemp = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oTemp);
            cpu.setSignFlag(sfTemp);
            cpu.setZeroFlag(zfTemp);
            cpu.setAuxiliaryCarryFlag(afTemp);
            cpu.setParityFlag(pfTemp);
            cpu.setCarryFlag(cfTemp);
            cpu.ecx = ecxCh;
            cpu.eax = eaxResult;
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return traceIndex;
        }
        // The same flag set as the JZ catch. CF and OF come from helpers that take no operands.
        cfTemp = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pfTemp = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        afTemp = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(addResult,reg1Cl,ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0Mem));
        sfTemp = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        oTemp = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oTemp);
        cpu.setSignFlag(sfTemp);
        cpu.setZeroFlag(zfTemp);
        cpu.setAuxiliaryCarryFlag(afTemp);
        cpu.setParityFlag(pfTemp);
        cpu.setCarryFlag(cfTemp);
        // reg1 already includes the 21-byte length, so it is assigned, not added.
        cpu.eip = reg1;
        cpu.ecx = ecxCh;
        cpu.eax = eaxResult;
        return traceIndex;
    }

     /**
      * The byte length of the run, matching the 21 passed to the EIP update.
      */
     public int getX86Length() { return 21; }
     /**
      * The instruction count, which matches the eight distinct values in getPositions.
      */
     public int getX86Count() { return 8; }

     /**
      * One entry per micro-operation, 44 in all, the same length as getPositions. The values are
      * codes that this method only returns.
      */
     public int[] getMicrocodes()
     {
         return new int[] { 5, 311, 22, 24, 0, 14, 310, 22, 144, 0, 146, 73, 20, 144, 62, 14, 310, 3, 1, 22, 92, 20, 66, 62, 0, 14, 229, 5020, 169, 155, 0, 146, 14, 310, 66, 0, 152, 192, 57, 191, 2, 8, 12, 45, };
     }

     /**
      * Parallel to getMicrocodes: entry i tags microcode i with a byte offset. The values rise in
      * groups through 3, 5, 7, 10, 15, 17, 19 and 21, reuse the offsets the fault paths add to
      * EIP, and end at getX86Length.
      */
     public int[] getPositions()
     {
         return new int[] { 3, 3, 3, 3, 3, 5, 5, 5, 5, 5, 7, 7, 7, 7, 7, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 15, 15, 15, 15, 15, 15, 17, 17, 17, 17, 17, 19, 19, 19, 19, 21, 21, 21, 21, };
     }


}
