/*
 * Emulates one fixed run of eleven protected-mode x86 instructions, 38 bytes long, against the
 * Processor passed in. execute reads two dwords from the stack through ss:esp and writes them
 * back, the one at esp+4 advanced by 4 and the one at esp advanced by 1. It then loads a dword
 * from a fixed ds offset, reads a signed word 12 bytes past that value, compares the word with the
 * dword at esp, and branches on a signed greater-than test. Results stay in locals until the end,
 * so proc registers and flags change only at the normal exit or in a fault handler. The four
 * getters report the same fixed description of the block to the caller.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so each call to execute starts only from the registers and memory it reads
 * through proc.
 */
public class FAST_PM_472346978 extends ProtectedModeTemplateBlock
{
    /**
     * Every exit returns x86Count, whether the block ran to the end or stopped at a fault that was
     * handed to the processor.
     */
    public int execute(Processor proc)
    {
        int x86Count, x86Length;

        // x86Count is the return value on every path; x86Length is used only to compute the
        // fall-through eip past the last byte.
        x86Count = 11;
        x86Length = 38;

        // On a fault each handler rebuilds the register and flag state reached so far,
        // advances eip to the faulting instruction and hands the exception to the processor.
        Segment ss;
        // ss and esp are read once and reused for every later stack address, because no
        // instruction in the run changes them.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = proc.ss);
        int esp;
        // The address is esp plus 4, in the stack segment.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                esp = proc.esp), 4);
        int ptrValue;

        try
        {
            // This is the first instruction, so a fault here leaves every register and flag as it
            // was on entry.
            ptrValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                    esp), 4);
            // Adding 0 keeps eip at the block start, which is where the faulting first instruction
            // begins.
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp);
        int counter;

        try
        {
            // Reads the dword at ss:esp into counter, which later becomes ebx.
            counter = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException e)
        {
            // Only the first load finished before this fault, so edx is the one register to
            // restore; the 4 added to eip is that instruction's length.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ptrValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            proc.edx = edx;
            proc.eip += 4;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 4);
        // advancedPtr is ptrValue plus 4 and wraps as a Java int, so 0x1000 gives 0x1004 and
        // 0xFFFFFFFC gives 0.
        int advancedPtr = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ptrValue)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4))));

        try
        {
            // Writes the advanced pointer back to ss:esp+4; this is the block's first memory
            // write.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, addr2, advancedPtr);
        }
        catch (ProcessorException e)
        {
            // Before this store the add to edx and the increment of ebx have both completed, so
            // both registers are rebuilt here.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ptrValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            // Carry is taken from the add of 4, and the other five flags are taken from the
            // increment of counter. In x86 an increment leaves CF alone, so CF still holds the
            // add's carry. For example, ptrValue 0xFFFFFFFC sets cflag, and counter 0x7FFFFFFF
            // sets oflag.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ptrValue))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 4);
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.ebx = ebx;
            proc.edx = edx;
            // 11 is the offset of the faulting store: two 4- and 3-byte loads, a 3-byte add and a
            // 1-byte increment come before it.
            proc.eip += 11;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp);
        int newEbx;
        // newEbx is counter plus 1, so counter 7 gives 8. It is kept for the remaining fault
        // handlers and for the final write to proc.ebx.
        int incrementedCounter = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter)))));

        try
        {
            // Stores the incremented counter to ss:esp, the same slot counter was read from.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg3, addr3, incrementedCounter);
        }
        catch (ProcessorException e)
        {
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ptrValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ptrValue))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            // ebx and the flags set earlier carry into every later handler unchanged, because no
            // later instruction touches them before the compare.
            proc.ebx = newEbx;
            proc.edx = edx;
            // 15 is the previous fault offset plus the 4-byte store to esp+4 that has now
            // completed.
            proc.eip += 15;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        Segment ds;
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = proc.ds);
        // The address is the immediate 2033520 alone, with no base register, in the data segment.
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2033520);
        int tableBase;

        try
        {
            // tableBase becomes eax, and its value plus 12 is the address of the word read later.
            tableBase = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr4);
        }
        catch (ProcessorException e)
        {
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ptrValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ptrValue))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2033520);
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.ebx = newEbx;
            proc.edx = edx;
            // 18 is 15 plus the 3-byte store to esp that finished before this fault.
            proc.eip += 18;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp);
        int limit;

        try
        {
            // Re-reads ss:esp, the slot just written with incrementedCounter; the result goes to
            // edx and serves as the right-hand side of the compare.
            limit = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg5, addr5);
        }
        catch (ProcessorException e)
        {
            // The load of tableBase into eax has completed, so from here on eax is part of the
            // rebuilt state.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableBase);
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ptrValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ptrValue))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.ebx = newEbx;
            proc.edx = edx;
            proc.eax = eax;
            // 23 is 18 plus the 5-byte load from the fixed address.
            proc.eip += 23;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        Segment seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is tableBase plus 12 in ds, so tableBase 0x2000 reads the word at 0x200C.
        int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableBase)), 12);
        int loadedWord;

        try
        {
            // Only a 16-bit word is read here; it is widened to 32 bits after the load succeeds.
            loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg6, addr6);
        }
        catch (ProcessorException e)
        {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableBase);
            // edx now holds limit, not ptrValue plus 4, because the earlier reload from esp
            // overwrote it.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(limit);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ptrValue))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(counter))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableBase)), 12);
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.ebx = newEbx;
            proc.edx = edx;
            proc.eax = eax;
            // 26 is 23 plus the 4-byte reload of the dword at esp.
            proc.eip += 26;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        // Sign extension copies bit 15 upward, so 0x8000 becomes 0xFFFF8000 (-32768) and 0x0010
        // stays 16.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord));
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(limit);
        Segment cs = proc.cs;
        // nextEip is the address just past the 38 bytes, which is both the fall-through target and
        // the base for the branch offset.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, x86Length);
        // -238 is the branch displacement, applied relative to nextEip when the branch is taken.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-238);
        int eaxValue;
        int edxValue;
        int difference;
        // The compare computes newEax minus newEdx only to set flags. No register takes the
        // difference, and newEax keeps the loaded word.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax),
                edxValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(newEdx)));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int minuend;
        // Overflow needs the result, the subtrahend and the minuend, because a signed subtraction
        // overflows only when the operands differ in sign and the result's sign differs from the
        // minuend's.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                edxValue, minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxValue));
        int targetEip;

        try
        {
            // Under x86 JG rules the branch is taken when ZF is clear and SF equals OF. For word
            // 16 against limit 8, the difference is 8 with ZF, SF and OF all clear, so targetEip
            // is nextEip minus 238. For word 0xFFFF (-1) against 8, the difference is -9 with SF
            // set and OF clear, so targetEip is nextEip.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O32_cs_eip_reg0_zflag_sflag_oflag(cs,
                    nextEip, jumpOffset, zflag, sflag, oflag);
        }
        catch (ProcessorException e)
        {
            // The compare has fully completed when the jump faults, so all six flags and all three
            // changed registers are committed. eip is moved 32 bytes in, past the 4-byte
            // sign-extending load and the 2-byte compare, to the start of the jump.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, edxValue);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    edxValue, minuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.ebx = newEbx;
            proc.edx = newEdx;
            proc.eax = newEax;
            proc.eip += 32;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        // Carry, parity and auxiliary carry are worked out only after the jump, because the jump
        // reads just the zero, sign and overflow flags.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, edxValue);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                edxValue, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // eip is assigned, not advanced, because targetEip is already the absolute result from the
        // jump, either nextEip or the branch target.
        proc.eip = targetEip;
        proc.ebx = newEbx;
        proc.edx = newEdx;
        // On this normal path eax holds the sign-extended word, edx holds the reloaded stack
        // value, and ebx holds the incremented counter.
        proc.eax = newEax;
        return x86Count;
    }

    /**
     * Must stay equal to the x86Length used inside execute, or the fall-through eip and this value
     * would disagree.
     */
    public int getX86Length()
    {
        return 38;
    }

    /**
     * Must stay equal to the x86Count that execute returns on every path.
     */
    public int getX86Count()
    {
        return 11;
    }

    /**
     * Returns a new 61-entry array on each call; each entry is paired by index with the entry at
     * the same position in getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]
        {
            5, 311, 3, 4, 169, 209, 0, 5, 311, 169,
            200, 0, 220, 168, 4, 20, 209, 202, 199, 54,
            200, 170, 220, 5, 311, 3, 4, 161, 0, 199,
            5, 311, 161, 0, 14, 229, 1904, 169, 155, 0,
            5, 311, 169, 209, 0, 14, 307, 3, 12, 9,
            530, 155, 0, 152, 217, 16, 167, 2, 255, -238,
            428
        };
    }

    /**
     * Returns a new 61-entry array on each call, the same length as getMicrocodes, so the two can
     * be read side by side by index.
     */
    public int[] getPositions()
    {
        return new int[]
        {
            4, 4, 4, 4, 4, 4, 4, 7, 7, 7,
            7, 7, 10, 10, 10, 10, 10, 10, 11, 11,
            11, 11, 15, 15, 15, 15, 15, 15, 15, 18,
            18, 18, 18, 18, 23, 23, 23, 23, 23, 23,
            26, 26, 26, 26, 26, 30, 30, 30, 30, 30,
            30, 30, 30, 32, 32, 32, 32, 38, 38, 38,
            38
        };
    }
}
