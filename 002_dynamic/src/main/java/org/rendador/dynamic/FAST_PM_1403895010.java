/*
 * Runs a fixed sequence of eight guest x86 instructions, 14 bytes long, as one Java method against
 * a protected-mode Processor. The sequence is three stack pushes through SS, then a dword read at
 * DS:EAX+16, a decrement, a write back to the same address, and a conditional branch on the
 * decrement's zero flag. Register and flag results stay in locals and reach cpu only at the end or
 * in a fault handler, so a fault commits only part of the work. Each fault path advances cpu.eip
 * by the faulting step's byte offset and then calls handleProtectedModeException. The two int
 * arrays describe the same block as parallel microcode and byte-position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1403895010 extends ProtectedModeTemplateBlock {

     /**
      * Every path returns 8, the same count getX86Count reports, whether the block completes or
      * stops at a fault.
      */
     public int execute(Processor cpu) {

        // eip begins as a byte offset into the block, not an address, and only becomes an address
        // at the branch step.
        int esp_local = 0;
        int addr = 0, addr0 = 0, eip = 0;
        int reg0 = 0;
        Segment base;
        ProcessorException exception;
        Segment seg =  cpu.ss;
        Segment seg0 =  cpu.ds;

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);

        // esp_local tracks the stack pointer locally; cpu.esp keeps its entry value until a fault
        // handler or the final commit writes it.
        addr = esp_local = cpu.esp;
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, reg0, addr); }
        catch(ProcessorException e2) {
            // A fault on the first push happens before anything is committed, so cpu.eip gains
            // offset 0 and every register keeps its entry value.
            exception = e2;
            eip += 0;
            cpu.eip += eip;
            cpu.handleProtectedModeException( exception);
            return 8;
        }

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);

        addr = esp_local = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp_local);
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, reg0, addr); }
        catch(ProcessorException e3) {
            exception = e3;
            // The adjusted stack pointer from the previous step is committed, and eip moves 1
            // byte, the first value in getPositions.
            cpu.esp = esp_local;
            eip++;
            cpu.eip += eip;
            cpu.handleProtectedModeException(exception);
            return 8;
        }

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);

        addr = esp_local = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp_local);
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, reg0, addr); }
        catch(ProcessorException e4) {
            exception = e4;
            // As above, but the offset is 2, the second distinct value in getPositions.
            cpu.esp = esp_local;
            eip += 2;
            cpu.eip += eip;
            cpu.handleProtectedModeException(exception);
            return 8;
        }

        // addr0 starts at 0, so with EAX = 0x1000 the read address is 0x1010; eax is read from cpu
        // once here and reused by every later step and fault path.
        base = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        int eax = cpu.eax;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, eax);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 16);
        int temp1 = 0;
        // Reading into temp1 leaves reg0 unchanged until the read succeeds.
        try { temp1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(base, addr0); }
        catch(ProcessorException e0) {
            exception = e0;
            // A failed read commits EDX (taken from EAX) and one more stack adjustment, then
            // advances eip by 5.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            esp_local = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp_local);
            cpu.esp = esp_local;
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 16);
            eip = eip + 5;
            cpu.eip += eip;
            cpu.handleProtectedModeException(exception);
            return 8;
        }

        reg0 = temp1;
        base = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        // addr0 is reset and rebuilt from the same EAX and 16, so the store targets the dword just
        // read.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, eax);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 16);
        reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0);
        // dec feeds both the stored value and every flag computed later; for example, a loaded
        // value of 1 gives dec = 0, so zflag is true.
        int dec = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
        int ebx_local = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(dec);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_local);
        // A store fault commits the decrement's flags, esp and ebx_local, then advances eip by 9.
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(base, addr0, reg0); }
        catch(ProcessorException e1) {
            exception = e1;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            esp_local = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp_local);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(dec);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(dec);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(dec);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(dec);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(dec);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, eax);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 16);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.esp = esp_local;
            cpu.ebx = ebx_local;
            eip = eip + 9;
            cpu.eip += eip;
            cpu.handleProtectedModeException(exception);
            return 8;
        }

        // No memory access follows this point, so the EDX and esp results stay local until the
        // final commit.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        int edx_local = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        esp_local = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp_local);
        base = cpu.cs;
        // The result is cpu.eip plus the block length of 14, and it becomes the base passed to the
        // branch step.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        // The immediate 52 goes to the JNZ step together with cs, the base address and the zero
        // flag of dec.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(52);
        boolean zflag_loc = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(dec);
        try {
            // Only this call can still throw; its handler commits all register and flag results
            // and adds 12 to the entry cpu.eip.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(base, eip, reg0, zflag_loc);
        } catch(ProcessorException e) {
            exception = e;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
            int edx_fault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(dec);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(dec);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(dec);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(dec);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag( oflag);
            cpu.setSignFlag( sflag);
            cpu.setZeroFlag( zflag_loc );
            cpu.setAuxiliaryCarryFlag( aflag);
            cpu.setParityFlag( pflag);
            cpu.esp = esp_local;
            cpu.ebx = ebx_local;
            cpu.edx = edx_fault;
            // eip here holds the branch base, so the fault offset is added directly
            cpu.eip += 12;
            cpu.handleProtectedModeException( exception);
            return 8;
        }
        // No setCarryFlag call appears on any path, so the carry flag keeps its prior value.
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(dec);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(dec);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(dec);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(dec);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag( oflag);
        cpu.setSignFlag( sflag);
        cpu.setZeroFlag( zflag_loc );
        cpu.setAuxiliaryCarryFlag( aflag);
        cpu.setParityFlag( pflag);
        // cpu.eip takes whatever value the JNZ step returned.
        cpu.eip = eip;
        cpu.esp = esp_local;
        cpu.ebx = ebx_local;
        cpu.edx = edx_local;
        return 8;

     }

     /**
      * Equals the last entry of getPositions and the length that execute adds before branching.
      */
     public int getX86Length() { return 14; }
     /**
      * Matches the eight distinct values in getPositions and the value execute returns.
      */
     public int getX86Count() { return 8; }
     /**
      * Contains 30 entries, one for each entry of getPositions at the same index.
      */
     public int[] getMicrocodes() {
        return new int[] {
     199,
     514,
     220,
     514,
     204,
     514,
     152,
     209,
     14,
     307,
     3,
     16,
     169,
     200,
     0,
     199,
     77,
     200,
     642,
     199,
     14,
     307,
     3,
     16,
     161,
     0,
     2,
     8,
     52,
     23
            };
     }
     /**
      * Gives, for each microcode, a byte offset into the block; the values climb through 1, 2, 3,
      * 5, 8, 9, 12 and 14, and the fault offsets in execute (1, 2, 5, 9, 12) each equal the value
      * just before a group.
      */
     public int[] getPositions() {
         return new int[] {
     1,
     1,
     2,
     2,
     3,
     3,
     5,
     5,
     8,
     8,
     8,
     8,
     8,
     8,
     8,
     9,
     9,
     9,
     9,
     12,
     12,
     12,
     12,
     12,
     12,
     12,
     14,
     14,
     14,
     14
         };
     }
 }
