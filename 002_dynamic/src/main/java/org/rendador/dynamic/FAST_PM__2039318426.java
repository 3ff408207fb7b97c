/*
 * Runs a fixed block of eight x86 instructions, 26 bytes long, in protected mode as one
 * straight-line Java method, and reports its length, instruction count and microcode tables.
 * execute copies registers from the Processor into locals and carries out a series of steps: three
 * data-segment loads, an address sum into ebx, a stack-segment store, a compare and a conditional
 * jump. It writes eax, ebx, ecx, the six arithmetic flags and eip back only at the end. Each
 * memory access and the jump sits in its own try block. When one throws ProcessorException, the
 * handler commits what the earlier instructions produced, moves eip to the start of the
 * instruction that threw and passes the exception to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Extends ProtectedModeTemplateBlock with one fixed instruction block; the class declares no
 * fields, so each call works only on the Processor passed in.
 */
public class FAST_PM__2039318426 extends ProtectedModeTemplateBlock {

    /**
     * Emulates the block against cpu and returns 8 on every path, including after an exception has
     * been handed to the Processor. cpu is written only inside a handler or at the very end, so
     * until a commit its registers still hold the values from block entry.
     */
    public int execute(final Processor cpu) {
        // Instruction count handed back to the caller; it equals getX86Count.
        int count = 8;
        Segment ds;
        // DS is read once here, and the same Segment is reused for the second and third loads, so
        // all three loads go through the segment that was in force at block entry.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // Offset for the first load, formed from a zero start value, esi and the byte immediate 8.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0,
                cpu.esi), 8);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            // This first dword load is the block's first instruction, at byte offset 0, so an
            // exception here leaves nothing to commit.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0,
                    cpu.esi), 8);
            // Adding 0 leaves eip at the block's first byte, which is the start of the instruction
            // that threw. No register or flag has changed yet, so the Processor sees the exact
            // entry state.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            // Returns the full count 8 even though no instruction completed.
            return count;
        }
        // Becomes eax when committed; later steps read it from this local, not from cpu.eax.
        int loadedEax = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Offset for the second load. The code computes ecx minus ebx (for ecx 5 and ebx 2, that
        // is 3) and keeps the result as the new ecx. It then combines that value with the loaded
        // eax through the ADDR_4ECX step. The operands come from cpu.ecx and cpu.ebx, which still
        // hold their entry values.
        int addr0_nef_ADDR_4ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx))));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1,
                    addr0_nef_ADDR_4ECX_addr0_ecx);
        } catch (ProcessorException e) {
            // Commit the state reached before the faulting instruction
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
            // The subtraction has completed by this point, so ecx is committed as ecx minus ebx,
            // not as the value that failed to load.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)));
            // The subtraction's flags are derived only in handlers; on the normal path the later
            // compare replaces them, so they are never computed there. Because cpu.ecx and cpu.ebx
            // are still unwritten, recomputing from cpu gives the same operands the subtraction
            // used.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx));
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)));
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx))));
            // All six flags come from the subtraction, since it is the last flag-setting
            // instruction that completed.
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 5 is the byte offset where the third instruction starts, because the first two end
            // at 3 and 5 as getPositions lists. eip therefore points at the instruction that threw
            // when the exception is handed over.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Value read through the scaled address; it becomes ecx and is also the address of the
        // next load.
        int loadedEcx = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ecx_nef_STORE0_ECX_reg0;
        // ecx_nef_STORE0_ECX_reg0 is assigned inside this call, so the later handlers and the
        // final commit all see the loaded ecx.
        int addr0_nef_ADDR_ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        try {
            // Word load from the loaded ecx; its 16-bit result is widened further down before it
            // reaches eax.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment2,
                    addr0_nef_ADDR_ECX_addr0_ecx);
        } catch (ProcessorException e) {
            // eax is the first loaded dword and ecx the second. The flags still come from the
            // subtraction, read from cpu.ecx and cpu.ebx, which have not been written.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx));
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)));
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx_nef_STORE0_ECX_reg0);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 8 is the start of the fourth instruction, the word load that threw.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Raw 16-bit value; it is sign-extended before it becomes eax.
        int loadedWord = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        // The store goes through SS, taken from the current cpu.ss, not through the DS captured at
        // entry.
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // Store offset built from esp and the byte immediate 4; esp itself is never changed in
        // this block.
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.esp), 4);
        int eax_nef_STORE0_EAX_reg0;
        int ebx_nef_STORE0_EBX_reg0;
        // Several steps nest here in order. First the word is sign-extended to 32 bits and kept as
        // eax: 0xFFFE becomes 0xFFFFFFFE, while 0x7FFF stays 0x00007FFF. Next, edx and that eax
        // form an address, which is passed with no segment and outside any try block. That address
        // is stored as ebx, and ebx is then loaded as the value to write. Both
        // eax_nef_STORE0_EAX_reg0 and ebx_nef_STORE0_EBX_reg0 are assigned inside this expression,
        // which is why they are declared bare above.
        int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.edx),
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))))));
        try {
            // Dword write of the new ebx to the stack segment; it is the block's only memory
            // write.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment3,
                    addr0_nef_ADDR_IB_addr0_immediate1, reg0_nef_LOAD0_EBX_ebx);
        } catch (ProcessorException e) {
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx));
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)));
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.esp), 4);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            // eax, ebx and ecx are all committed, because every instruction that sets them
            // completed before the store; the flags are still those of the subtraction.
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 14 is the start of the store, the sixth of the eight instructions.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // CS is passed to the jump step, which can throw, so the jump has its own handler.
        Segment cs = cpu.cs;
        // Address just past the block: eip advanced by the full length of 26.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                26);
        // Jump displacement 40, taken from a byte immediate.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(40);
        int reg0_nef_LOAD0_EBX_ebx1;
        int reg1_nef_LOAD1_ID_immediate;
        int reg0_nef_SUB_reg0_reg1;
        boolean zflag_nef_SUB_O32_FLAGS_reg0;
        // Compares the new ebx with 320. The difference feeds only the flags and is never written
        // to a register, so ebx keeps the address sum. For ebx 330 the difference is 10, so zero
        // and sign are both clear. For ebx 320 it is 0, so zero is set.
        boolean jumpZero = zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(320)));
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        boolean jumpSign = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int reg2_nef_SUB_reg0;
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2;
        // Overflow takes the difference, 320 and the original ebx operand. For ebx 0x80000000 the
        // 32-bit difference is 0x7FFFFEC0, positive although the true result is negative, and that
        // is the case the overflow flag marks.
        boolean jumpOverflow = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate,
                reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx1));
        int eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag;
        try {
            // Chooses the new eip from the address past the block, the displacement and the
            // compare's zero, sign and overflow flags. It receives no carry, parity or auxiliary
            // flag; those are computed only after it returns.
            eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, jumpZero, jumpSign, jumpOverflow);
        } catch (ProcessorException e) {
            // When the jump throws, the compare has already completed. So, unlike the earlier
            // handlers, this one takes the flags from the compare's locals, not from cpu
            // registers.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                    reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 24 is the start of the final instruction, the two-byte jump ending at 26.
            cpu.eip += 24;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Carry uses the ebx operand and 320. Under the usual x86 borrow rule, ebx 300 is below
        // 320 unsigned, so carry is set; ebx 400 leaves it clear.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                reg1_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // eip is replaced with the jump step's result, not incremented, so execution resumes
        // wherever that step places it for the taken or untaken branch.
        cpu.eip = eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag;
        // Final commit: ebx is the address sum, not the compare's difference; ecx is the second
        // loaded dword; eax is the sign-extended word.
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
        cpu.eax = eax_nef_STORE0_EAX_reg0;
        return count;
    }

    /**
     * Byte length of the block; the same 26 is the eip advance in execute and the last entry of
     * getPositions.
     */
    public int getX86Length() {
        return 26;
    }

    /**
     * Number of x86 instructions in the block; getPositions holds exactly eight distinct offsets.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * Builds a fresh 46-entry array on every call, the same length as the array getPositions
     * returns.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[46];

        microcodes[0] = 14;
        microcodes[1] = 313;
        microcodes[2] = 3;
        microcodes[3] = 8;
        microcodes[4] = 169;
        microcodes[5] = 155;
        microcodes[6] = 0;
        microcodes[7] = 203;
        microcodes[8] = 222;
        microcodes[9] = 16;
        microcodes[10] = 205;
        microcodes[11] = 167;
        microcodes[12] = 14;
        microcodes[13] = 307;
        microcodes[14] = 328;
        microcodes[15] = 169;
        microcodes[16] = 205;
        microcodes[17] = 0;
        microcodes[18] = 14;
        microcodes[19] = 308;
        microcodes[20] = 9;
        microcodes[21] = 530;
        microcodes[22] = 155;
        microcodes[23] = 0;
        microcodes[24] = 14;
        microcodes[25] = 309;
        microcodes[26] = 307;
        microcodes[27] = 79;
        microcodes[28] = 200;
        microcodes[29] = 0;
        microcodes[30] = 199;
        microcodes[31] = 5;
        microcodes[32] = 311;
        microcodes[33] = 3;
        microcodes[34] = 4;
        microcodes[35] = 161;
        microcodes[36] = 0;
        microcodes[37] = 199;
        microcodes[38] = 168;
        microcodes[39] = 320;
        microcodes[40] = 16;
        microcodes[41] = 167;
        microcodes[42] = 2;
        microcodes[43] = 8;
        microcodes[44] = 40;
        microcodes[45] = 138;

        return microcodes;
    }

    /**
     * Builds a fresh 46-entry array of offsets that never decrease. It falls into runs of seven
     * entries at 3, five at 5, six at 8, six at 11, six at 14, seven at 18, five at 24 and four at
     * 26. The eip advances 5, 8, 14 and 24 used by the handlers in execute are the values of the
     * runs just before those instructions.
     */
    public int[] getPositions() {
        int[] positions = new int[46];

        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 8;
        positions[17] = 8;
        positions[18] = 11;
        positions[19] = 11;
        positions[20] = 11;
        positions[21] = 11;
        positions[22] = 11;
        positions[23] = 11;
        positions[24] = 14;
        positions[25] = 14;
        positions[26] = 14;
        positions[27] = 14;
        positions[28] = 14;
        positions[29] = 14;
        positions[30] = 18;
        positions[31] = 18;
        positions[32] = 18;
        positions[33] = 18;
        positions[34] = 18;
        positions[35] = 18;
        positions[36] = 18;
        positions[37] = 24;
        positions[38] = 24;
        positions[39] = 24;
        positions[40] = 24;
        positions[41] = 24;
        // The last run sits at 26, equal to getX86Length, the end of the block.
        positions[42] = 26;
        positions[43] = 26;
        positions[44] = 26;
        positions[45] = 26;

        return positions;
    }
}
